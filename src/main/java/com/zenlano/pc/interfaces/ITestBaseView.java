/*
 * Stands in for a real screen so presenters can be driven without an Android UI: it implements the
 * answer-adapter and base-view contracts, mostly with methods that do nothing or return null, 0 or
 * false. Three pieces of state make it useful. The presenter given to the constructor or
 * setPresenter is notified by close. Every startView variant records the presenter it is handed.
 * The two option-taking showMessageBox overloads answer from a list of objects a test registers in
 * advance. A test therefore registers its expected choices first, runs the presenter, and then
 * inspects _lastPresenterLaunched.
 */
package com.zenlano.pc.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.zenlano.core.DBG;
import com.zenlano.interfaces.BereavementDialogSelection;
import com.zenlano.interfaces.ExternalViewType;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HEditAlertDialogResult;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IMapAPI;
import com.zenlano.interfaces.IMultiSelectTypes;
import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.interfaces.IViewType;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.interfaces.ViewState;
import com.zenlano.interfaces.structs.MutuallyExclusivePickerItem;
import com.zenlano.interfaces.structs.PickerItem;
import com.zenlano.pc.constants.ViewTypes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Note that the showMessageBox functions in this test class call DBG.Assert(false)
 * when none of the options is in the auto-click list.
 */
public class ITestBaseView implements IListAnswerAdapter
{
    /**
     * Target of close(), replaced by setPresenter and returned by getPresenter. It is public, so
     * tests may also read or swap it directly; doing so, unlike setPresenter, leaves
     * _lastPresenterLaunched untouched.
     */
    public IBasePresenter _presenter = null;
    /**
     * Stores the last Presenter that was launched by this view
     */
    public IBasePresenter _lastPresenterLaunched = null;
    /**
     * Candidate answers for the option-taking showMessageBox overloads. Entries are only ever
     * added, never removed, so anything registered stays eligible for every later message box this
     * view shows. Duplicates are kept but change nothing.
     */
    private List<Object> _autoClickMessageBoxList = new ArrayList<Object>();

    /**
     * A null presenter is allowed; close then skips the notification.
     */
    public ITestBaseView(IBasePresenter presenter)
    {
        this._presenter = presenter;
    }

    /**
     * Add an item that will be auto selected in the showMessageBox functions
     */
    public void addAutoClickMessageBox(Object item)
    {
        // Matching is by identity, so register the exact instance the presenter will pass in its
        // options array, such as an enum constant, not an equal copy.
        _autoClickMessageBoxList.add(item);
    }

    /**
     * Change the presenter
     * @param presenter the presenter to use
     */
    public void setPresenter(IBasePresenter presenter)
    {
        // Clearing the last launched presenter means a check made after the swap sees only views
        // started under the new presenter.
        this._presenter = presenter;
        this._lastPresenterLaunched = null;
    }

    /**
     * Kind of a fake MessageBox in that the selection is returned from
     * a pre-built list instead of showing a dialog
     */
    public <T> T showMessageBox(String title, T[] options, IconType iconType)
    {
        // Options are scanned in the caller's order, so when several are registered the earliest
        // option wins, not the earliest registration. Example: options {YES, NO} with the list
        // [NO, YES] returns YES on the first outer pass.
        for (T option : options)
        {
            for (Object item : _autoClickMessageBoxList)
            {
                // Reference comparison, so an equal but distinct String or object does not match.
                if (option == item)
                {
                    return option;
                }
            }
        }
        // Reached when options is empty or none of its entries was registered; if the assertion
        // returns, the caller gets null.
        DBG.Assert(false);
        return null;
    }
    
    /**
     * Uses the same selection rule as the three-argument overload; title and message play no part
     * in the result.
     */
    public <T> T showMessageBox(String title,
                                String message,
                                T[] options,
                                IconType iconType)
    {
        for (T option : options)
        {
            for (Object item : _autoClickMessageBoxList)
            {
                if (option == item)
                {
                    return option;
                }
            }
        }
        DBG.Assert(false);
        return null;
    }
    
    /**
     * Always reports UNKNOWN and ignores content and resetTimeout, so tests cannot steer this
     * dialog through the auto-click list.
     */
    public BereavementDialogSelection showBereavementAlertDialog(String content, int resetTimeout)
    {
        return BereavementDialogSelection.UNKNOWN;
    }

    @Override
    public void dismissBereavementDialog()
    {
    }
    
    public void   close()
    {
        // Passes true to viewHasBeenClosed on every call. The view keeps its presenter reference
        // afterwards, so repeated close calls notify it again.
        if (null != _presenter) _presenter.viewHasBeenClosed(true);
    }

    /**
     * Ends nothing and does not call viewHasBeenClosed.
     */
    @Override
    public void finishApplication()
    {
    }

    public void fixDropDownPosition( int spinnerId, int position )
    {
    }

    public int showContextMenu(String title, String[] items)
    {
        // Returns 0 without reading items, even when items is empty.
        return 0;
    }
    
    public void startView(ViewTypes viewType, IBasePresenter presenter)
     {
        // Only the presenter is kept and the view type is ignored. Each launch overwrites the
        // previous one, so a test sees only the most recent launch.
        this._lastPresenterLaunched = presenter;
     }

    public void startViewWithAnimation(ViewTypes viewType,    IBasePresenter presenter, int enterAnim, int exitAnim)
    {
        // Records the presenter exactly as startView does; the animation resource ids are
        // discarded.
        this._lastPresenterLaunched = presenter;
    }

    public void startView(IViewType viewType,    IBasePresenter presenter)
     {
        // Overload taking IViewType instead of ViewTypes, with the same recording rule.
        this._lastPresenterLaunched = presenter;
     }

    public void startViewWithAnimation(IViewType viewType,    IBasePresenter presenter, int enterAnim, int exitAnim)
    {
        // Same as the other animated variant; only the presenter reaches the recorded field.
        this._lastPresenterLaunched = presenter;
    }
     
     public IBasePresenter getPresenter()
     {
         // Returns whatever the constructor, setPresenter or a direct field assignment last
         // stored, possibly null.
         return this._presenter;
     }

    /**
     * Every seek bar reads position 0, because setSeekBarPosition and setSeekBarMax keep nothing.
     */
    public int getSeekBarPosition(int seekBarId)
    {
        return 0;
    }

    public boolean getEnabled(int etextFromDateId)
    {
        // Every control reads as disabled, whatever id is passed.
        return false;
    }

    public boolean isViewBusy()
    {
        // Always false, so the view never reports pending work.
        return false;
    }

    public void removeTableRows(int tableId)
    {
    }

    @Override
    public void removeTableRows(int tableId, IBaseView view)
    {
    }

    public void setVisible(int viewId, VisibilityType visibility)
    {
    }



    public void setOrientation(OrientationType orientation)
    {
    }

    public void setCurrentTab(int tabWidgetId, int currentTabPosition)
    {
    }

    /**
     * The params map is ignored, and no external view is launched or recorded.
     */
    public void startExternalView(ExternalViewType externalType,    Map<String, Object> params)
    {
    }

    public void onAudioPlaybackCompleted()
    {
    }

    public void onAudioRecordingStopped()
    {
    }

    @Override
    public HDateTime pickDate(HDateTime value,
            HDateTime min, HDateTime max)
    {
        // All date and time pickers here return null regardless of the initial value or bounds, so
        // min and max are never checked against each other.
        return null;
    }

    public HDateTime pickDate(  HDateTime value,
                                HDateTime min,    HDateTime max,
                                Map<HDateTime,String> colorDates)
    {
        // The colorDates map is ignored along with the other arguments.
        return null;
    }

    public HDateTime pickDateTime(  HDateTime value,
                                    HDateTime min,
                                    HDateTime max, boolean allowClear)
    {
        return null;
    }

    @Override
    public HDateTime pickDateTime(  HDateTime value,
                                    HDateTime min,
                                    HDateTime max, boolean allowClear,
                                    boolean showTime)
    {
        // Also null when showTime is true, so no time component is produced.
        return null;
    }
    
    public HDateTime pickDate(HDateTime value,
            HDateTime min, HDateTime max, boolean allowClear)
    {
        return null;
    }

    public boolean isProcessing()
    {
        // Like isViewBusy, this reports idle at all times.
        return false;
    }

    public void finishWorkInProgress()
    {
    }

    public void launchAndroidDisplaySettingsMenu()
    {
    }

    public String getAnswerText(int qid)
    {
        // Returns null rather than an empty string, so a caller that reads the answer text
        // receives null.
        return null;
    }

    /**
     * The answer-row setters and navigation methods below record nothing, so a test cannot read
     * back values a presenter wrote through them.
     */
    public void setAnswerRow(int qid, int gid, String value) {
    }

    public void setAnswerRow(int qid, int gid, int value) {
    }

    public void setAnswerRow(int qid, int gid, boolean value) {
    }

    public void next(int qid, Object ref, boolean value) {
    }

    public void previous(int qid, Object ref, boolean value) {
    }

    public void refresh(int qid, Object ref, boolean value) {
    }

    public void jumpToQuestion(int qid, Object ref, boolean value) {
    }

    public void replaceAnswerTextSelection(int qid, String selectedText) {
    }


    public FileOutputStream createReadableOutputStream(String path) throws FileNotFoundException
    {
        // Returns null without touching the path and never actually throws the declared
        // FileNotFoundException.
        return null;
    }

    public void startWorkInProgress(String message)
    {
    }

    public List<MutuallyExclusivePickerItem> selectFromMutuallyExclusiveMultipleList(String dialogTitle,
                                                                                    String message,
            List<MutuallyExclusivePickerItem> listItems)
    {
        // Makes no selection; the list passed in is neither returned nor modified.
        return null;
    }

    public <U> U showContextMenu(String title, U[] options)
    {
        // Unlike showMessageBox, this generic menu does not consult the auto-click list and always
        // yields null.
        return null;
    }

    public void startAnimation(int imageViewId, int resourceId){}

    @Override
    public HDateTime pickTime( HDateTime  min,
                               HDateTime  max,
                               HDateTime  initialDate)
    {
        return null;
    }

    @Override
    public HDateTime pickTime( HDateTime  min,
                               HDateTime  max,
                               HDateTime  initialDate,
                               boolean    allowClear)
    {
        return null;
    }

    public List<PickerItem> selectFromMultipleList(String dialogTitle,
                                                   String message,    List<PickerItem> listNamesOrdered)
    {
        // Returns null even though the caller supplies an ordered list, so no pick is simulated.
        return null;
    }

    @Override
    public List<PickerItem> selectFromMultipleList(String dialogTitle,
                                                   String message,
                                                    List<PickerItem> listNamesOrdered,
                                                    boolean isRequired)
    {
        // Still null when isRequired is true, so the required flag has no effect here.
        return null;
    }

    @Override
    public void startWorkInProgress(String title, String message)
    {

    }

    @Override
    public void startWorkInProgress(String title,
                                    String message,
                                    DialogInterface.OnCancelListener listener)
    {

    }

    /**
     * Going home neither closes the view nor notifies the presenter, unlike close.
     */
    @Override
    public void goHome()
    {

    }

    @Override
    public void goToListPosition(int viewId, int position)
    {
    }

    @Override
    public void goToListPosition(int viewId, int groupPosition, int childPosition)
    {
    }

    @Override
    public void setAutoCompleteSearchFilterText( int viewId,
                                                 String text)
    {

    }

    @Override
    public void clearAutoCompleteSearchFilter( int viewId)
    {

    }

    @Override
    public void clearListItemChipGroup(int viewId, int position, int id)
    {

    }

    @Override
    public void clearListItemChipGroup(int viewId, int position, int groupId, int chipId)
    {

    }

    @Override
    public void setMapListener(IMapAPI mapAPI)
    {

    }

    @Override
    public Activity getActivity()
    {
        // No Android Activity or Context exists for this view, so both accessors return null.
        return null;
    }

    @Override
    public Context getContext()
    {
        return null;
    }

    @Override
    public void setListItemVisiblity(int viewId,
                                     int position, int resourceId,
                                     VisibilityType type)
    {

    }

    @Override
    public void changeMenuItemText(int menuId, CharSequence menuText)
    {

    }

    @Override
    public void setMenuItemVisible(int menuId, boolean isVisible)
    {

    }

    @Override
    public void setActionBarIcon(int iconId)
    {
    }

    /**
     * Drop-down items are discarded in every overload, including the emptySelectionText and
     * generic variants.
     */
    @Override
    public void setDropDownListItems(int viewId,
                                     List<String> itemsList,
                                     int initialPosition,
                                     boolean useUnknown)
    {

    }

    @Override
    public void setDropDownListItems(int viewId,
                                     List<String> itemsList,
                                     int initialPosition,
                                     boolean useUnknown,
                                     String emptySelectionText)
    {

    }

    @Override
    public <T> void setDropDownListItems(int viewId, List<T> listItems) 
    {

    }

    @Override
    public void setDropDownListItems(int viewId, String[] items)
    {

    }

    @Override
    public void setEnableMenuItem(int menuId, boolean enabled)
    {

    }

    @Override
    public void setListItemText(int viewId,
                                int position,
                                int stringId,
                                String text)
    {

    }

    /**
     * No table rows are built, and the presenter passed here is not recorded in
     * _lastPresenterLaunched, unlike startView.
     */
    @Override
    public void addTableRow(int tableId,
                            int position,
                            boolean enabled,
                            Object state,
                            IViewType rowId,
                            IBasePresenter presenter)
    {

    }

    @Override
    public void addTableRow(    int tableId,     int position,
                                boolean enabled,
                                Object state,
                                IViewType rowId,
                                IBasePresenter presenter,
                                Integer tabId)
    {
    }

    public void addTableRow(int tableId,
                            int position,
                            boolean enabled,
                            Object state,
                            ViewTypes rowId,
                            IBasePresenter presenter)
    {
    }

    /**
     * Progress and work-in-progress calls keep no state, so tests cannot observe steps,
     * percentages or messages.
     */
    public void startProgressDialog(String message, String title)
    {
    }

    public void updateProgressDialog(int step)
    {
    }

    @Override
    public void setProgressPercent(int viewId, int percent)
    {
    }

    public void stopAdapter(int adapterViewId)
    {
    }

    /**
     * Message-only overloads take no options, so they neither read the auto-click list nor reach
     * the assertion.
     */
    public void showMessageBox(String message)
    {
    }

    public void setSelection(int Id, int initialStart, int initialEnd)
    {
    }

    public void setTextInputValidator(int editTextId,
                                      ITextInputValidator validator)
    {
    }

    public void setTextHtml(int textId, String html)
    {
    }

    public void setTextInputCharactersFilter(int editTextId,    String charactersAllowed,   String errorMessageWhenInvalidInput)
    {
    }

    public void setTag(int textId, Object tag)
    {
    }

    @Override
    public void setTitle(String title)
    {
    }

    public void setBackgroundImage(int viewId, int imageResId){}

    @Override
    public int selectFromSingleChoiceList(String dialogTitle, CharSequence[] items, int checkedItem)
    {
        // Returns 0 regardless of checkedItem, so a preselected index is not echoed back.
        return 0;
    }

    @Override
    public int selectFromSingleChoiceList(String dialogTitle, CharSequence[] items,
                                          int checkedItem, int positiveButtonResId)
    {
        // Returns the same fixed 0 when a positive button resource is given.
        return 0;
    }

    public void refreshList(int viewId, int tag)    {    }

    public void refreshList(int viewId, int row, int column)
    {

    }

    public void setTextColor(    int viewId, int resId)
    {
    }

    @Override
    public void expandListViewGroup(int expandableListViewId, int groupPosition)
    {

    }

    @Override
    public void collapseListViewAllGroups(int expandableListViewId)
    {
    }

    @Override
    public void collapseListViewGroup(int expandableListViewId, int groupPosition)
    {
    }

    public void setMaxLength(int viewId, int maxLength)
    {
    }

    @Override
    public void setMaxDecimalPlaces(int viewId, int maxDecimalPlaces)
    {
    }

    public void setHintOnEmptyText(int viewId, String resId)
    {
    }

    public void collapseTableRowColumn(int viewId, int row, boolean isVisible)
    {
    }

    /**
     * The callback is neither stored nor invoked, so this view never reports an activity result to
     * it.
     */
    public void launchActivity(MVVMViewType viewType, Map<String, Object> params, IActivityCallback callback)
    {
    }

    public void setExternalViewCallback(IActivityCallback callback)
    {
    }

    public boolean isChecked(int viewId)
    {
        // Every checkbox reads as unchecked, because setCheckButton stores nothing that would
        // change this.
        return false;
    }

    @Override
    public void setCheckButton(int viewId, boolean checked)
    {
    }

    public void setupMenuItem(int menuId, int resText, int menuAction, CharSequence menuText, int menuIcon)
    {
    }

    public void setupMenuItem(int menuId, int resText, int menuAction, CharSequence menuText, int menuIcon, boolean visible)
    {
    }

    @Override
    public void setupMenuItem(int menuId, int resText, int menuAction, CharSequence menuText, int menuIcon, boolean visible, boolean exclusiveDRM)
    {

    }

    @Override
    public void setupSubMenuItem(int menuId, int parentMenuId, int resText, int menuAction, CharSequence menuText)
    {
    }

    @Override
    public void setupSubMenuItem(int menuId, int parentMenuId, int resText, int menuAction, CharSequence menuText, boolean visible)
    {
    }

    public void startMultiSelect(int tableId, IMultiSelectTypes multi)
    {
    }

    /**
     * Icon-bearing variant of the message-only box, likewise a no-op.
     */
    public void showMessageBox(String message, IconType iconType)
    {
    }

    public void setBackgroundColor(int viewId, int resTextBg)
    {
    }

    public void setTextInputCharactersFilter(int id,    String charactersAllowed)
    {
    }

    public void setFocus(int viewId, boolean selectAll)
    {
    }

    @Override
    public void setDateTime(int viewId, HDateTime newValue)
    {
    }

    public void setDateTime(int viewId,
                            HDateTime newValue, boolean setDateAsNull)
    {
    }

    public void stretchTableRowColumns(int tableId, boolean shouldStretchAllColumns)
    {
    }

    public void setTableRowImage(int tableId,
                                 int rowId,
                                 int imageId,
                                 int imageResId)
    {
    }

    public void closeWithAnimation(int enterAnim, int exitAnim)
    {
    }

    public void setError(int viewId, String error)
    {
    }

    public void showNotification(CharSequence text)
    {
    }

    public void setTableRowText(int tableId,
                                int rowId,
                                int colId,
                                String value)
    {
    }

    public void addTab(int tabHostId,
                       int viewId,
                       int stringResourceId,
                       String indicatorLabel)
    {
    }

    public void hideTab(int tabHostId,
                        int viewId,
                        int stringResourceId,
                        String indicatorLabel)
    {
    }

    public void showTab(int tabHostId,
                        int viewId,
                        int stringResourceId,
                        String indicatorLabel)
    {
    }
    
    public void setListItemViewEnable(    int viewId,
                                    int position,
                                    int listItemId,
                                    boolean enabled)
    {
    }

    public void setDropDownListSetSelection(int viewId, int position)
    {
    }

    @Override
    public void setDropDownListSetSelection(int viewId, int position, boolean notifyListener)
    {
    }

    @Override
    public void setComboBoxSuggestions(int viewId, List<String> suggestions, int threshold, String text)
    {
    }

    @Override
    public void setComboBoxTextInputAllowed(int viewId, boolean allowed)
    {
    }
    
    public void setListItemInputValidator( int viewId,
                                           int position,
                                           int inputId,
                                           ITextInputValidator validator)
    {
    }
    
    public void setTabHeight(int viewId, int height)
    {
    }

    /**
     * The presenter and the initial selection are dropped; nothing is drawn or remembered.
     */
    @Override
    public void addRadioButtons(int viewId,
                                IBasePresenter presenter,
                                Map<Object, String> radioButtonMap,
                                Object initialSelection)
    {
    }

    @Override
    public void setListItemViewFocus(int viewId, int position, int inputId,
            boolean selectAll)
    {
    }

    public void removeAllChildren(int id)
    {
    }

    public void scrollToControl(int id)
    {
    }

    public void scrollToTag(int id, Object value)
    {
    }

    /**
     * Row data, whether a HashMap list or a query result, is discarded, so numberOfRows and the
     * format specifications are never checked against it.
     */
    public void setListItems(int viewId,
                             int numberOfRows,
                             int[] ids,
                             String[] formatSpecifications,
                             List<HashMap<String, String>> values)
    {
    }
    
    public void setListItems(    int viewId,
                                int numberOfRows,
                                int[] controls,
                                String[] formatSpecifications,
                                IQueryResult results)
    {
    }

    @Override
    public void clearGroupRadioButton(int groupId)
    {
    }

    /**
     * MVVM views are not recorded either; only the four startView variants update
     * _lastPresenterLaunched.
     */
    @Override
    public void startMVVMView(MVVMViewType id, int viewId, Map<String, Object> parms)
    {
    }
    @Override
    public void startMVVMView(MVVMViewType id, Map<String, Object> parms)
    {
    }
    @Override
    public void setListItemViewFocus(int viewId, int row, int chipGroupId,
            int chipGroupItemId, boolean selectAll, boolean forceVKB)
    {
    }
    @Override
    public HEditAlertDialogResult showEditAlertDialog(String title,
            String message, String positiveButtonText,
            String negativeButtonText, int inputType,
            String previousValue)
    {
        // Both edit dialogs return null, so the caller gets no HEditAlertDialogResult and no
        // entered text.
        return null;
    }
    @Override
    public HEditAlertDialogResult showEditAlertDialog(String title,
            String message, String positiveButtonText,
            String negativeButtonText, int inputType,
            String previousValue, ITextInputValidator validator)
    {
        // The validator is never invoked.
        return null;
    }
    @Override
    public void showKeyboardOnStartup(int viewId)
    {
    }
    @Override
    public IPatientCarePlanInterventionDialogSelection showPatientCarePlanInterventionEditDialog( String title,
                                                                                                  boolean allowEntry,
                                                                                                  boolean allowViewOtherProviderEntries,
                                                                                                  String positiveButtonText,
                                                                                                  String neutralButtonText,
                                                                                                  String negativeButtonText,
                                                                                                  int inputType,
                                                                                                  ITextInputValidator validator)
    {
        // Returns a null selection regardless of the three button labels.
        return null;
    }
    /**
     * Synchronous row creation is also a no-op and leaves _lastPresenterLaunched alone.
     */
    public void addTableRowSynchronous(int viewId,
                                       int position,
                                       boolean enabled,
                                       Object state,
                                       IViewType templateId, IBasePresenter presenter)
    {
    }
    @Override
    public void setListItemChipGroup(int viewId, int position,
            int stringId, int chipId)
    {
    }
    @Override
    public void setListItemChipGroup(int viewId, int position,
            int groupId, int chipId, int chipText)
    {
    }
    @Override
    public void setListItemInputValidator(int viewId, int position,
            int groupId, int chipId, ITextInputValidator validator)
    {
    }
    @Override
    public void setListItemText(int viewId, int position,
            int groupId, int chipId, String text)
    {
    }
    @Override
    public void setListItemViewEnable(int viewId, int position,
            int groupId, int chipId, boolean enabled)
    {
    }
    @Override
    public void setListItemVisiblity(int viewId, int position,
            int groupId, int chipId, VisibilityType visibility)
    {
    }
    /**
     * Another options-free message box; it returns nothing and ignores the icon.
     */
    @Override
    public void showMessageBox(String title, String message,
            IconType icon)
    {
    }
    /**
     * Notifications, whether text or object, are dropped and never routed through the auto-click
     * list.
     */
    @Override
    public void showNotification(Object object)
    {
    }

    @Override
    public void checkGroupRadioButton(int viewId, int buttonId)
    {
    }

    @Override
    public void startChildAdapter(int viewId, int rowPosition)
    {
    }

    @Override
    public void stopChildAdapter(int viewId, int rowPosition)
    {
    }

    @Override public void setSeekBarMax(int viewId, int max) {  }

    @Override public void hideSIP() {    }

    @Override public void forceUIUpdate() {}

    @Override public ViewState getViewState() {
        // No ViewState is kept, so null is returned.
        return null;
    }

    @Override public void setImage(int imageId, int resourceId) {
    }

    @Override public void setImage(int imageId, byte[] imageData) {}

    @Override
    public void updateScreenDensity() {    }

    @Override
    public void openUrlInBrowser(String url) {    }

    @Override
    public String getEditText(int eudv_text) {
        // Returns null for any id, because the setText calls store nothing this could return.
        return null;
    }

    @Override
    public void setEnabled(int viewId, boolean enableControl) {

    }

    @Override
    public void setText(int textViewId, String text, int maxLength) {

    }

    @Override
    public void startAdapter(int adapterViewId) {

    }

    @Override
    public void setText(int textViewId, String text) {

	}

    @Override
    public File getFilesDir(){
        // No files directory exists for this view, so null comes back.
        return null;
    }

    @Override
	public int getCurrentCursorPosition(int layoutResID) {
		// Cursor position is always 0, because setCursorAtEnd and setCursorAtPosition store
		// nothing.
		return 0;
	}

	@Override
	public void setCursorAtEnd(int layoutResID) {

	}

	@Override
	public void setCursorAtPosition(int layoutResID, int position) {

	}

	@Override
	public String getDropDownListSelectedText(int viewId) {
		// Returns null for any drop-down, since setDropDownListItems and
		// setDropDownListSetSelection keep no items.
		return null;
	}

    @Override
    public void setSeekBarPosition(int layoutResID, int structure) {

    }

    @Override
    public <T> T showContextMenu(String title, List<T> items)
    {
        // List-based context menus return null, like the array-based generic one, without
        // consulting the auto-click list.
        return null;
    }

    @Override
    public <U, V> U showContextMenu(String title, List<V> items, List<U> selectable)
    {
        // The selectable list is not used to filter or pick a result.
        return null;
    }

}
