/*
 * The view calls these methods with the int ids the presenter assigned, passing list indexes,
 * positions and item objects. Most list events come in two overloads: one with a groupIndex for
 * grouped lists and one without for flat lists. List contents flow the other way through
 * getListItemCount and getListItemData, which have the same grouped and flat forms. The presenter
 * holds its view through setView and getView. It is told of lifecycle steps such as creation,
 * resume, back requests and closing.
 */
package com.zenlano.interfaces;

import com.zenlano.interfaces.constants.AppPermission;

import java.util.List;
import java.util.Map;

/**
 * Contract of a legacy MVP presenter: the view ({@link IBaseView}) reports its events here
 * using the logical control ids the presenter gave it, and asks for list contents.
 */
public interface IBasePresenter
{
    /**
     * What happens when the user asks to leave the screen (back button or ESC).
     */
    enum CancelQueryBehavior
    {
        LEAVE,
        STAY,
        /**
         * The user is offered a choice among leaving, saving before leaving, and staying.
         */
        ASK_LEAVE_SAVE_OR_STAY
    }

    /**
     * Receives the view that was created, together with its current orientation.
     */
    void onCreatedFromView(IBaseView view, OrientationType orientation);
    String logTag();
    /**
     * Grouped lists pass a groupIndex; flat lists pass only the position, optionally with the
     * item's id.
     */
    void onListItemLongClick(int listID, int groupIndex, int listPosition, Object listItem);
    void onListItemLongClick(int listID, int listPosition, Object listItem, long itemId);
    void onListItemLongClick(int listID, int listPosition, Object listItem);
    boolean viewIsInvalid();
    void viewHasBeenClosed(boolean hasBeenClosed);
    void onBackRequestedFromView();
    int getResultCode();
    /**
     * view is the id of the text field whose IME action fired, and text is its contents.
     */
    void onIMEAction(int view, String text);
    IBaseView getView();
    void setView(IBaseView view);
    Integer getToolbarIcon();
    void onResumed();
    void onTabChanged(int tabID, int index);
    boolean onOptionsItemSelected(int itemId);
    boolean onRadioButtonPressed(int id);
    boolean onRadioButtonPressed(int id, Object listItemData);
    boolean onButtonPressed(int id);
    boolean onDateTimePressed(int buttonId, boolean isDate);
    boolean onDateTimeCleared(int buttonID);
    boolean onTableRowPressed(int tableId, int rowId, Object tag);
    /**
     * Supplies the data for the cursor-backed list with that id.
     */
    IFTSCursorAdapterDataSource getDataSourceForFTSCursor(int listId);
    /**
     * The grouped form adds the group index, and position then counts within that group.
     */
    Object getListItemData(int listID, int position);
    Object getListItemData(int listID, int groupIndex, int position);
    /**
     * Number of items in the flat list, or in one group of a grouped list.
     */
    int getListItemCount(int listID);
    int getListItemCount(int listID, int groupIndex);
    /**
     * checkId tells which check control in the item changed, since one item may hold several.
     */
    void onListItemCheckChange(int listID, int position, Object listItem, int checkId, boolean isChecked);
    void onListItemCheckChange(int listID, int groupIndex, int position, Object listItem, int checkId, boolean isChecked);
    void onListItemClick(int listID, int groupIndex, int position, Object listItem);
    void onListItemClick(int listID, int position, Object listItem);
    void onListItemEditTextChange(int listID, int groupIndex, int position, Object listItem, int editTextID, String newText);
    void onListItemEditTextChange(int listID, int position, Object listItem, int editTextID, String newText);
    void onListItemEditTextFocusChange(int listID, int groupIndex, int position, Object listItem, int editTextID, boolean hasFocus);
    void onListItemEditTextFocusChange(int listID, int position, Object listItem, int editTextID, boolean hasFocus);
    /**
     * groupID names the chip group in the item, and checkedID the chip now checked.
     */
    void onListItemChipGroupCheckChange(int listID, int groupIndex, int position, Object listItem, int groupID, int checkedID);
    void onListItemChipGroupCheckChange(int listID, int position, Object listItem, int groupID, int checkedID);
    void onListItemEditTextIMEAction(int listID, int groupIndex, int position, Object listItem, int editTextID, String text);
    void onListItemEditTextIMEAction(int listID, int position, Object listItem, int editTextID, String text);
    void onListItemButtonClick(int listID, int groupIndex, int position, Object listItem, int buttonID);
    void onListItemButtonClick(int listID, int position, Object listItem, int buttonID);
    /**
     * splitterID names the split button, and menuID the entry chosen from its menu.
     */
    void onListItemSplitButtonClick(int listID, int groupIndex, int position, Object listItem, int splitterID, int menuID);
    void onListItemSplitButtonClick(int listID, int position, Object listItem, int splitterID, int menuID);
    void onListItemOptionMenuSelected(int listID, int groupIndex, int position, Object listItem, int menuID);
    void onListItemOptionMenuSelected(int listID, int position, Object listItem, int menuID);
    void onListItemGroupExpand(int listID, int groupIndex);
    void onListItemGroupCollapse(int listID, int groupIndex);
    boolean onListViewSelection(int listID, int position, long itemId);
    void onMultiSelectFinished(int listID, int groupIndex, Map<Integer, Object> selectedItems);
    boolean onTextEditChanged(int viewId, String id);
    void onAutoCompleteTextViewSelect(int autoCompleteId, long itemId, Object listItem);
    void onAutoCompleteTextViewClear(int autoCompleteId);
    void onAutoCompleteTextViewSearch(int autoCompleteId, String searchString);
    boolean onCheckedChanged(int viewID, boolean isChecked);
    void onDropDownItemClick(int spinnerId, Object spinnerItem);
    void onDropDownItemSelected(int position, int spinnerId, String name, long itemId);
    void onAudioPlaybackCompleted();
    void onAudioRecordingStopped();
    void onSeekBarStartTrackingTouch(int seekBarId);
    void onSeekBarStopTrackingTouch(int seekBarId);
    void onSeekBarProgressChanged(int seekBarId, int progress, boolean fromUser);
    void onKeyboardClosed();
    /**
     * Called with the child presenter whose screen has finished.
     */
    void childFinished(IBasePresenter childPresenter);
    /**
     * The app permissions this screen needs, as AppPermission values.
     */
    List<AppPermission> getRequiredAppPermissions();
}
