/*
 * Declares the view side of a presenter-driven UI: presenters address widgets by integer view,
 * list, row and resource ids and call these methods instead of touching Android views directly.
 * Besides setters for text, visibility, enablement, lists, tables, tabs and menus, it offers
 * dialogs whose results come back as return values, such as pickers, context menus and message
 * boxes. Nested enums and the IActivityCallback type carry the options and results these calls
 * need. Each view links back to its presenter through getPresenter, and startView hands a
 * presenter to the new view.
 */
package com.zenlano.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.zenlano.interfaces.structs.MutuallyExclusivePickerItem;
import com.zenlano.interfaces.structs.PickerItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public interface IBaseView {

	enum DateTimePickerMode {
		DATE,
		TIME,
		DATETIME,
	};

	enum TextStyle {
		NORMAL,
		BOLD,
		ITALIC,
		BOLDITALIC,
		CHIP_PRESSED,
		CHIP_DEFAULT,
	}

	// Flags match the android.view.View visibility constants.
	enum VisibilityType {
		VISIBLE(0),
		INVISIBLE(4),
		GONE(8),
		;

		/**
		 * Flag value fixed per constant when the enum is built, and never changed afterwards.
		 */
		private final int _flag;

		VisibilityType(int flag) {
			_flag = flag;
		}

		/**
		 * Returns the stored flag: GONE yields 8, INVISIBLE yields 4 and VISIBLE yields 0.
		 */
		public int getFlag() {
			return _flag;
		}
	}

	/**
	 * INFO and INFORMATION are separate constants, so code comparing icon types treats them as
	 * distinct values.
	 */
	enum IconType {
		NONE,
		ERROR,
		WARNING,
		INFO,
		QUESTION,
		INFORMATION,
	}

	enum FalconResponseType {
		UNDEFINED,
		FORCEPASSWORDCHANGE,
	};

	/**
	 * Holds -1 to mark that no animation override is given; compare against this constant rather
	 * than a literal -1.
	 */
	int NO_ANIMATION_OVERRIDE = -1;

	IBasePresenter getPresenter();

	Context getContext();

	ViewState getViewState();

	void close();
	/**
	 * Takes the same enter and exit animation pair that startViewWithAnimation takes when opening
	 * a view.
	 */
	void closeWithAnimation(int anim_enter, int anim_exit);
	void finishApplication();
	void goHome();
	// Finishes the work in progress dialog.
	void finishWorkInProgress();
	void hideSIP();
	void startChildAdapter(int listId, int viewId);
	void stopChildAdapter(int listId, int viewId);
	void startAdapter(int listId);
	void stopAdapter(int listId);

	<T> void setDropDownListItems(int viewId, List<T> items);
	void setDropDownListItems(int viewId, String[] items);
	/**
	 * These overloads also set the initially selected index and the spinner display flag; the last
	 * one adds a prompt string.
	 */
	void setDropDownListItems(int viewId, List<String> items, int defaultIndexSelected,boolean droplist_via_spinner);
	void setDropDownListItems(int viewId, List<String> items, int defaultIndexSelected, boolean droplist_via_spinner, String prompt);

	void setDropDownListSetSelection(int viewId, int index);
	/**
	 * The extra flag decides whether the list also takes focus; the two-argument form makes no
	 * focus choice.
	 */
	void setDropDownListSetSelection(int viewId, int index, boolean focus);
	String getDropDownListSelectedText(int viewId);
	void setComboBoxSuggestions(int viewId, List<String> items, int defaultIndexSelected, String selectionText);
	void setEnabled(int viewId, boolean enabled);
	boolean getEnabled(int viewId);

	void setVisible(int viewId, IBaseView.VisibilityType visibility);
	void setFocus(int viewId, boolean focus);
	void setSelection(int viewId, int selectionStart, int selectionEnd);
	void setAutoCompleteSearchFilterText(int viewId, String searchText);
	void clearAutoCompleteSearchFilter(int viewId);

	void updateScreenDensity();

	void setText(int viewId, String text);
	void setTextHtml(int viewId, String text);
	void setText(int viewId, String text, int textLength);
	/**
	 * The removeOldValues argument is an int, not a boolean; the second overload also passes a
	 * list count.
	 */
	void refreshList(int listId, int removeOldValues);
	void refreshList(int listId, int listcount, int removeOldValues);

	void setCurrentTab(int tabGroupId, int tabId);
	void addTab(int tabGroupId, int tabId, int position, String text);
	void removeTableRows(int tableId);

	void setEnableMenuItem(int id, boolean enable);
	void setMenuItemVisible(int id, boolean visible);

	int getCurrentCursorPosition(int viewId);
	void setCursorAtPosition(int viewId, int position);
	void setCursorAtEnd(int viewId);

	void startWorkInProgress(String message);
	void startWorkInProgress(String title, String message);
	/**
	 * Each overload adds one more piece, first a title and then a cancel listener;
	 * finishWorkInProgress ends the dialog these start.
	 */
	void startWorkInProgress(String title, String message, DialogInterface.OnCancelListener cancelListener);
	/**
	 * Takes progress as a percentage, so 50 means half done.
	 */
	void updateProgressDialog(int percentDone);
	void setProgressPercent(int viewId, int percent);
	void startProgressDialog(String title, String message);

	String getEditText(int viewId);

	void setTextColor(int viewId, int color_rgba);

	void addRadioButtons(int listViewId, IBasePresenter presenter, Map<Object, String> buttonData,
			Object initialKey);
	void checkGroupRadioButton(int listViewId, int buttonId);
	boolean isChecked(int radioButtonId);
	void clearGroupRadioButton(int listViewId);

	void setOrientation(OrientationType orientation);

	void startExternalView(ExternalViewType zipLocate, Map<String, Object> map);
	void startView(IViewType viewType, IBasePresenter presenter);
	void startViewWithAnimation(IViewType viewType, IBasePresenter presenter, int anim_enter, int anim_exit);

	void startMVVMView(MVVMViewType viewType, int resultId, Map<String, Object> data);
	void startMVVMView(MVVMViewType viewType, Map<String, Object> data);

	void setImage(int imageViewId, int imageId);
	void setImage(int imageViewId, byte[] rawImageData);
	void setMaxLength(int textInputId, int maxLen);
	void setTextInputCharactersFilter(int textInputId, String charsToAllow);
	void setTextInputCharactersFilter(int textInputId, String charsToAllow, String charsToRemove);
	void setTextInputValidator(int textInputId, ITextInputValidator validator);
	void setListItemInputValidator(int listId, int rowId, int resourceId, ITextInputValidator validator);
	void setListItemInputValidator(int listId, int rowId, int resourceId, int chipGroupId, ITextInputValidator validator);
	void setListItemChipGroup(int listId, int rowId, int chipGroupId, int chip);
	void setListItemChipGroup(int listId, int rowId, int chipGroupId, int chip, int categoryId);
	void clearListItemChipGroup(int listId, int rowId, int chipGroupId);
	void clearListItemChipGroup(int listId, int rowId, int chipGroupId,int newChipGroup);
	void setListItemText(int listId, int rowId, int resourceId, String text);
	void setListItemText(int listId, int rowId, int chipGroupId, int resourceId, String text);
	void setListItemVisiblity(int listId, int rowId, int resourceId, VisibilityType visibility);
	void setListItemVisiblity(int listId, int rowId, int resourceId, int chipId,VisibilityType visibility);

	void setListItemViewEnable(int listId, int rowId, int resourceId, boolean enabled);
	void setListItemViewEnable(int listId, int rowId, int childRowId, int resourceId, boolean enabled);

	void setListItemViewFocus(int listId, int rowId, int resourceId, boolean focus);
	void setListItemViewFocus(int listId, int rowId, int childRowId, int resourceId, boolean focus, boolean showKeyboard);

	void setTableRowImage(int listId, int rowId, int resourceId, int imageId);
	void setTableRowText(int listId, int rowId, int resourceId, String text);
	void showNotification(Object object);
	void showNotification(CharSequence text);
	/**
	 * Returns the dialog outcome directly as an HEditAlertDialogResult; the overload below adds an
	 * ITextInputValidator.
	 */
	HEditAlertDialogResult showEditAlertDialog(String title, String message, String text, String hint, int type, String buttontext);
	HEditAlertDialogResult showEditAlertDialog(String title, String message, String text, String hint, int type, String buttontext,
			ITextInputValidator validator);
	BereavementDialogSelection showBereavementAlertDialog(String title, int type);
	void dismissBereavementDialog();
	/**
	 * Picker calls return the chosen HDateTime directly rather than through a callback; the min
	 * and max arguments bound the selectable range.
	 */
	HDateTime pickDate(HDateTime initialDate, HDateTime minDate, HDateTime maxDate);
	void setDateTime(int viewId, HDateTime date);
	/**
	 * This overload maps dates to label strings for holidays.
	 */
	HDateTime pickDate(HDateTime initialDate, HDateTime minDate, HDateTime maxDate, Map<HDateTime,String> holidays );
	HDateTime pickDate(HDateTime initialDate, HDateTime minDate, HDateTime maxDate, boolean showClearButton);
	void setDateTime(int viewId, HDateTime initialDate,boolean showClearButton);
	HDateTime pickTime(HDateTime initialDate, HDateTime minTime, HDateTime maxTime);
	HDateTime pickTime(HDateTime initialDate, HDateTime minTime, HDateTime maxTime, boolean showClearButton);
	HDateTime pickDateTime(HDateTime initialDate, HDateTime minDate, HDateTime maxDate,boolean allowSeconds);
	/**
	 * Adds a flag for a 24:00 time format on top of the seconds flag.
	 */
	HDateTime pickDateTime(HDateTime initialDate, HDateTime minDate, HDateTime maxDate,boolean allowSeconds,boolean _2400timeFormat);

	void showKeyboardOnStartup(int textInputId);
	void setupMenuItem(int menuId, int groupId, int itemId, CharSequence title, int order);
	/**
	 * order sets the item's position; the longer overloads add visibility and whether the item
	 * stays on the action bar.
	 */
	void setupMenuItem(int menuId, int groupId, int itemId, CharSequence title, int order,boolean visible, boolean keepAlwaysOnActionBar);
	void setupMenuItem(int menuId, int groupId, int itemId, CharSequence title, int order,boolean visible);
	void setupSubMenuItem(int menuId, int groupId, int itemId, int subMenuId, CharSequence title);
	void setupSubMenuItem(int menuId, int groupId, int itemId, int subMenuId, CharSequence title, boolean keepAlwaysOnActionBar);
	void changeMenuItemText(int id, CharSequence title);

	int getSeekBarPosition(int id);
	void setSeekBarPosition(int id, int position);
	void setSeekBarMax(int id, int position);

	void setBackgroundImage(int id, int resourceId);

	void goToListPosition(int listId, int position);
	void goToListPosition(int pairListId, int listId, int position);
	void setBackgroundColor(int id, int resourceId);
	Activity getActivity();
	void setTag(int viewId, Object tag);
	void forceUIUpdate();

	void collapseListViewAllGroups(int listViewId);
	void collapseListViewGroup(int listViewId, int groupId );
	void expandListViewGroup(int listViewId, int groupId );
	/**
	 * Unlike the pickers, results are delivered through IActivityCallback.run with a result code
	 * and a response map instead of as a return value.
	 */
	void launchActivity(MVVMViewType view, Map<String, Object> request, IActivityCallback callback);
	void setExternalViewCallback(IActivityCallback callback);
	void setMapListener(IMapAPI mapListener);

	/**
	 * Receives the result code and response map for launchActivity and for the callback set by
	 * setExternalViewCallback.
	 */
	interface IActivityCallback {
		void run(int resultCode, Map<String, Object> response);
	}
	/**
	 * Declares FileNotFoundException for the case where the named file cannot be opened for
	 * writing.
	 */
	FileOutputStream createReadableOutputStream(String filename) throws  FileNotFoundException;
	File getFilesDir();

	boolean isViewBusy();
	void setTitle(String title);
	void setActionBarIcon(int iconResourceId);

	void startMultiSelect(int viewId, IMultiSelectTypes tag);
	void setMaxDecimalPlaces(int viewId, int numDecimalPlaces);
	/**
	 * Returns the selected index; selectedIndex marks the item that starts checked, and the second
	 * overload also takes an OK button id.
	 */
	int selectFromSingleChoiceList(final String title,CharSequence[] items, int selectedIndex);
	int selectFromSingleChoiceList(final String title,CharSequence[] items, int selectedIndex,int okbuttonId);
	/**
	 * Returns a list of PickerItem after the user's choice, and autoSort decides whether the items
	 * are sorted first.
	 */
	List<PickerItem> selectFromMultipleList(String title, String cancelCommand,List<PickerItem> itemsIn, boolean autoSort);
	List<MutuallyExclusivePickerItem> selectFromMutuallyExclusiveMultipleList(final String title,final String cancelCommand,
			final List<MutuallyExclusivePickerItem> items);

	boolean isProcessing();
	void startAnimation(int viewId, int animationId);
	void onAudioPlaybackCompleted();
	void onAudioRecordingStopped();
	void openUrlInBrowser(String url);
	void collapseTableRowColumn(int listViewId, int rowId, boolean collapse);
	void stretchTableRowColumns(int listViewId, boolean stretch);

	void addTableRow(int listId, int rowId, boolean clickable, Object item, IViewType viewType, IBasePresenter presenter);
    /**
     * The parent position is a boxed Integer, so it can be null when the row has no parent.
     */
    void addTableRow(int listId, int rowId, boolean clickable, Object item, IViewType viewType, IBasePresenter presenter, Integer parentPosition);
	void removeTableRows(int listId, IBaseView view);

	void launchAndroidDisplaySettingsMenu();

	void setError(int viewId, String error);

	/**
	 * Passes every intervention field in one call, along with a required count and a validator,
	 * and returns the user's input as one selection object.
	 */
	IPatientCarePlanInterventionDialogSelection showPatientCarePlanInterventionEditDialog(String title, boolean dataEntered,
                                                                                          boolean followUpRequired,
                                                                                          String comment, String followUpComment,
                                                                                          String who, int requiredCount,
                                                                                          ITextInputValidator validator);

	void setCheckButton(int viewId, boolean isChecked);

	void setHintOnEmptyText(int viewId, String hintText);

    void showMessageBox(String text);
    void showMessageBox(String title, String message, IconType iconType);
    void showMessageBox(String text, IconType iconType);
    /**
     * This overload returns the picked index into items, while the generic overloads below return
     * the picked element itself.
     */
    int showContextMenu(String title, String[] items);
    <U> U showContextMenu(String title, U[] items);
    <U> U showContextMenu(String title, List<U> items);
    <U,V> U showContextMenu(String title, List<V> sourceItems, List<U> menuItems);

    <U> U showMessageBox(String title, String message, U[] buttons, IconType type);
    <U> U showMessageBox(String title, U[] buttons, IconType icon);

	/**
	 * showTab and hideTab take the same arguments as addTab, so a tab is addressed by group, id,
	 * position and text.
	 */
	void showTab(int tabGroupId, int tabId, int position, String text);
	void hideTab(int tabGroupId, int tabId, int position, String text);

	/**
	 * Decides whether the user may type into the combo box instead of only picking from its list.
	 */
	void setComboBoxTextInputAllowed(int dropDownListId, boolean isAllowed);
}
