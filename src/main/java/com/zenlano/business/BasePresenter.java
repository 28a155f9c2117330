package com.zenlano.business;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IFTSCursorAdapterDataSource;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.interfaces.constants.AppPermission;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * See {@link IBasePresenter} for overviews of expected presenter behaviors.<br>
 * Once the view of a presenter has been closed the presenter is invalid (see {@link #viewIsInvalid()}).
 * See {@link #onCreated(IBaseView)} and {@link #onCreated(IBaseView, OrientationType)}.
 */
public abstract class BasePresenter implements IBasePresenter, LifecycleOwner
{
    ////////////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    ////////////////////////////////////////////////////////////////////////////////
    public static final int MSGBOX_ICON_QUESTION = 301;
    /**
     * Icon codes 301 to 306 form one contiguous block, so a new icon code must not reuse a value
     * in that range.
     */
    public static final int MSGBOX_ICON_INFORMATION = 302;
    public static final int MSGBOX_ICON_WARNING = 303;
    public static final int MSGBOX_ICON_ERROR = 304;
    public static final int SAVE_ICON = 305;
    public static final int CHECKMARK_ICON = 306;

    public static final String TITLE_COMPONENT_SEPARATOR = " - ";

    ////////////////////////////////////////////////////////////////////////////////
    // ENUMERATION
    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Result codes a presenter reports through {@link #getResultCode()}. <br>
     * {@link ResultCodes#Error} indicates the default state.
     */
    public enum ResultCodes
    {
        /**
         * Error (-1) is the starting value of _resultCode, so a presenter that never sets a result
         * reports Error.
         */
        Error(-1),
        Cancel(0),
        Save(1),
        SaveWorkInProgress(2),
        CancelAfterDataSaved(3),
        CancelAfterDelete(4);

        public final int Code;

        ResultCodes(int code)
        {
            Code = code;
        }

        /**
         * This is a linear scan over the constants. It returns null for any code with no matching
         * constant, so callers must handle null before using the result.
         */
        public static ResultCodes find(int code)
        {
            for (ResultCodes v : ResultCodes.values())
            {
                if (v.Code == code)
                    return v;
            }

            return null;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // STATIC
    ////////////////////////////////////////////////////////////////////////////////
    protected static ISystemAPI _system;

    /**
     * This one static reference is shared by every presenter. It must be set before
     * getApplication() is called, because getApplication() dereferences it without a check.
     */
    public static void setSystemAPI(ISystemAPI system)
    {
        _system = system;
    }

    public static ISystemAPI getSystemAPI()
    {
        return _system;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // MEMBER VARIABLES
    ////////////////////////////////////////////////////////////////////////////////
    protected IBaseView _view;
    /**
     * This starts as true, so allowedToStart() passes unless a subclass clears it. A subclass that
     * clears it should also call setCantStartReason so the refusal can be explained.
     */
    protected boolean _initialized = true;
    protected String  _cantStartReason;
    /**
     * This holds the int Code rather than the enum; getResultCode() returns it unchanged.
     */
    protected int     _resultCode = ResultCodes.Error.Code;
    protected OrientationType _orientation = null;
    /**
     * Once this is true, onCreatedFromView and onBackRequestedFromView return early and
     * getLifecycle() reports DESTROYED. viewHasBeenClosed(false) turns it off again.
     */
    private boolean _viewHasBeenClosed = false;

    ////////////////////////////////////////////////////////////////////////////////
    // METHODS
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public final void onCreatedFromView(IBaseView view, OrientationType orientation)
    {
        // A presenter whose view has been closed must not render again, so creation is dropped
        // entirely.
        if (viewIsInvalid()) return;

        // View and orientation are stored before the hooks run, so both onCreated overloads can
        // read _view and _orientation.
        _view = view;
        _orientation = orientation;

        // The call order is fixed: the orientation overload first, then the plain overload, then
        // setDefaultTitle(). A subclass may override either hook or both. The title is always
        // applied after rendering.
        onCreated(view, orientation);
        onCreated(view);
        setDefaultTitle();
    }

    /**
     * @return log tag
     */
    @Override
    public String logTag()
    {
        return getClass().getSimpleName();
    }

    /**
     * What to do when they hit the back button or ESC
     *
     * @return behavior
     */
    protected CancelQueryBehavior getCancelBehavior()
    {
        return CancelQueryBehavior.LEAVE;
    }

    /**
     * Asks whether unsaved changes should be saved or discarded.
     * @return the option chosen (Save or Discard)
     */
    protected Object askCancelQuestion()
    {
        // The returned option is compared by identity in onBackRequested(). Any result other than
        // ACTION_SAVE or ACTION_DISCARD, such as a dismissed box, keeps the view open.
        return _view.showMessageBox(LibraryResourceString.ConfirmCancel_UnsavedChanges.toString(),
                                    LibraryResourceString.ConfirmCancel_LeaveSaveOrStay.toString(),
                                    new Object[]{LibraryResourceString.ACTION_SAVE, LibraryResourceString.ACTION_DISCARD},
                                    IBaseView.IconType.QUESTION);
    }

    /**
     * By default a long click is handled exactly like a plain click. Override only to give long
     * clicks their own behavior.
     */
    @Override
    public void onListItemLongClick(
	    int listID, int groupIndex, int listPosition,
	    Object listItem)
    {
	onListItemClick(listID, groupIndex, listPosition, listItem);
    }

    /**
     * itemId is dropped here because the plain click overload has no parameter for it.
     */
    @Override
    public void onListItemLongClick(int listID, int listPosition, Object listItem, long itemId)
    {
	onListItemClick(listID, listPosition, listItem);
    }

    @Override
    public void onListItemLongClick(int listID, int listPosition, Object listItem)
    {
	onListItemClick(listID, listPosition, listItem);
    }

    /**
     * The default save only closes the view and leaves the result code as it was. Subclasses that
     * persist data should set the result code themselves.
     */
    public void onSave()
    {
        closeView();
    }

    public void onDiscard()
    {
    }

    /**
     * This requires _view to be set, through onCreatedFromView or setView, before it is called.
     */
    protected void closeView()
    {
        _view.close();
    }

    @Override
    public boolean viewIsInvalid()
    {
        return _viewHasBeenClosed;
    }
    @Override
    public void viewHasBeenClosed(boolean hasBeenClosed)
    {
        _viewHasBeenClosed = hasBeenClosed;
    }

    /**
     * Override onBackRequested() to customize behavior.
     */
    @Override
    public void onBackRequestedFromView()
    {
        if (viewIsInvalid())
        {
            // This logs under a fixed tag rather than logTag(), so these lines do not name the
            // subclass.
            Logger.info("BasePresenter", "Back requested but view has already been closed");
            return;
        }
        onBackRequested();
    }

    /**
     * Override this only to disable the view-closing behavior on back.
     * This does not have to be overridden to disable the back button, {@link #getCancelBehavior()} does too (return {@link CancelQueryBehavior#STAY}).
     */
    public void onBackRequested()
    {
        // Each CancelQueryBehavior constant needs its own case here. An unhandled constant reaches
        // default and throws.
        switch (getCancelBehavior())
        {
            case LEAVE:
                closeView();
                break;

            case STAY:
                Logger.info(logTag(), "Ignore back button request.");
                break;

            case ASK_LEAVE_SAVE_OR_STAY:
                Object confirmation = askCancelQuestion();
                // ACTION_SAVE hands control to onSave(), which decides whether to close. No result
                // code is set on this path.
                if (confirmation == LibraryResourceString.ACTION_SAVE)
                    onSave();
                else if (confirmation == LibraryResourceString.ACTION_DISCARD)
                {
                    // The result is set to Cancel before onDiscard(), so an override of
                    // onDiscard() can still replace it before the view closes.
                    setResultCode(ResultCodes.Cancel);
                    onDiscard();
                    closeView();
                }
                //Else stay
                break;

            default:
                // Reaching this means getCancelBehavior() returned a value this switch does not
                // know about.
                throw new IllegalArgumentException("Invalid query cancel behavior.");
        }
    }

    public void setResultCode(ResultCodes code)
    {
        // A null code is stored as Cancel rather than leaving the previous value in place.
        _resultCode = (code == null ? ResultCodes.Cancel : code).Code;
    }

    @Override
    public int getResultCode()
    {
        return _resultCode;
    }

    @Override
    public void onIMEAction(int view, String text)
    {
        // The default IME action only calls hideSIP(); the text is ignored. This requires a
        // non-null _view.
        _view.hideSIP();
    }

    @Override
    public IBaseView getView()
    {
        return _view;
    }

    public boolean allowedToStart()
    {
        // The result is exactly _initialized. Nothing here checks permissions or view state.
        return this._initialized;
    }

    /**
     * This is final so onMenuSetup() always runs on every call. Unlike onCreatedFromView, it does
     * not check viewIsInvalid() or call the onCreated hooks.
     */
    @Override
    public final void setView(IBaseView view)
    {
        _view = view;
        onMenuSetup();
    }

    /**
     * If your Presenter has a menu in android, attach it here.
     * Called automatically by setView()
     */
    public void onMenuSetup() {}

    @Override
    public Integer getToolbarIcon()
    {
        return null;
    }

    public String getCantStartReason()
    {
        return _cantStartReason;
    }

    public void setCantStartReason(String reason)
    {
        _cantStartReason = reason;
    }

    /**
     * Changes the window and possibly the toolbar title to the default.
     */
    public void setDefaultTitle() {}

    @Override
    public void onResumed()
    {
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Events">

    /**
     * Call to get the running {@link IApplication}.
     * 
     * @return {@link IApplication}
     */
    public IApplication getApplication()
    {
        // This dereferences the static system API without a check, so setSystemAPI must already
        // have been called.
        return getSystemAPI().RunningApplication();
    }

    /**
     * Apps can override this to hide or disable menu items
     *
     * @param listID a custom ID set by the view so the presenter can identify which list/table, etc the action came from (assume there is no default)
     * @param groupIndex the group this list item is identified with.
     *
     * @return the list of IDs to hide. Default: []
     */
    public List<Integer> getListRowHiddenMenuItems(int listID, int groupIndex)
    {
        // This returns an immutable empty list. Overrides must build their own list rather than
        // add to this one.
        return Collections.emptyList();
    }

    /**
     * Apps can override this to hide or disable menu items
     *
     * @param listID a custom ID set by the view so the presenter can identify which list/table, etc the action came from (assume there is no default)
     *
     * @return the list of IDs to hide. Default: []
     */
    public List<Integer> getListRowHiddenMenuItems(int listID)
    {
        return Collections.emptyList();
    }
    //</editor-fold>

    @Override
    public void onTabChanged(int tabID, int index)
    {
        
    }

    @Override
    public boolean onOptionsItemSelected(int itemId)
    {
        // Returning false reports that the item was not handled here.
        return false;
    }
    
    @Override
    public boolean onRadioButtonPressed(int id) { return false; }
    
    @Override
    public boolean onRadioButtonPressed(int id, Object listItemData) { return false; }
    
    @Override
    public boolean onButtonPressed(int id) { return false; }
    
    @Override
    public boolean onDateTimePressed(int buttonId, boolean isDate) { return false; }

    @Override
    public boolean onDateTimeCleared(int buttonID) { return false; }

    @Override
    public boolean onTableRowPressed(int tableId, int rowId, Object tag) { return false; }

    /**
     * Null means no full-text search cursor source is provided for any list.
     */
    @Override
    public IFTSCursorAdapterDataSource getDataSourceForFTSCursor(int listId) { return null; }

    @Override
    public Object getListItemData(int listID, int position) { return null; }
    
    @Override
    public Object getListItemData(int listID, int groupIndex, int position) { return null; }
    
    /**
     * Zero items combined with null item data means a list left unoverridden shows nothing.
     */
    @Override
    public int getListItemCount(int listID) { return 0; }
    
    @Override
    public int getListItemCount(int listID, int groupIndex) { return 0; }
    
    @Override
    public void onListItemCheckChange(
	    int listID, int position,
	    Object listItem, int checkId, boolean isChecked)
    {
    }

    @Override
    public void onListItemCheckChange(
	    int listID, int groupIndex, int position,
	    Object listItem, int checkId, boolean isChecked)
    {
    }
    
    @Override
    public void onListItemClick(
	    int listID, int groupIndex, int position,
	    Object listItem)
    {
    }
    
    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
    }

    @Override
    public void onListItemEditTextChange(
	    int listID, int groupIndex, int position,
	    Object listItem, int editTextID, String newText)
    {
    }

    @Override
    public void onListItemEditTextChange(
	    int listID, int position,
	    Object listItem, int editTextID, String newText)
    {
    }

    @Override
    public void onListItemEditTextFocusChange(
      int listID, int groupIndex, int position, Object listItem,
      int editTextID, boolean hasFocus)
    {
    }

    @Override
    public void onListItemEditTextFocusChange(
      int listID, int position, Object listItem,
      int editTextID, boolean hasFocus)
    {
    }

    @Override
    public void onListItemChipGroupCheckChange(
      int listID, int groupIndex, int position, Object listItem,
      int groupID, int checkedID)
    {
    }

    @Override
    public void onListItemChipGroupCheckChange(
      int listID, int position, Object listItem,
      int groupID, int checkedID)
    {
    }

    @Override
    public void onListItemEditTextIMEAction(
	    int listID, int groupIndex, int position,
	    Object listItem, int editTextID, String text)
    {
    }

    @Override
    public void onListItemEditTextIMEAction(
	    int listID, int position,
	    Object listItem, int editTextID, String text)
    {
    }

    @Override
    public void onListItemButtonClick(
	    int listID, int groupIndex, int position,
	    Object listItem, int buttonID)
    {
    }

    @Override
    public void onListItemButtonClick(int listID, int position, Object listItem, int buttonID)
    {
    }

    @Override
    public void onListItemSplitButtonClick(
	    int listID, int groupIndex, int position,
	    Object listItem, int splitterID, int menuID)
    {
    }

    @Override
    public void onListItemSplitButtonClick(
	    int listID, int position, Object listItem,
	    int splitterID, int menuID)
    {
    }

    @Override
    public void onListItemOptionMenuSelected(
	    int listID, int groupIndex, int position,
	    Object listItem, int menuID)
    {
    }

    @Override
    public void onListItemOptionMenuSelected(int listID, int position, Object listItem, int menuID)
    {
    }

    @Override
    public void onListItemGroupExpand(int listID, int groupIndex)
    {
    }

    @Override
    public void onListItemGroupCollapse(int listID, int groupIndex)
    {
    }

    /**
     * Returning false leaves the selection unhandled.
     */
    @Override
    public boolean onListViewSelection(int listID, int position, long itemId)
    {
	return false;
    }

    @Override
    public void onMultiSelectFinished( int listID, int groupIndex, Map<Integer, Object> selectedItems )
    {
        //Subclasses should override
    }

    /**
     * Called when the text of an edit view changes.
     *
     * @return indicate if the change is accepted.
     */
    @Override
    public boolean onTextEditChanged(int viewId, String id)
    {
        return false;
    }

    @Override
    public void onAutoCompleteTextViewSelect(int autoCompleteId, long itemId, Object listItem)
    {
    }

    @Override
    public void onAutoCompleteTextViewClear(int autoCompleteId)
    {
    }

    @Override
    public void onAutoCompleteTextViewSearch(int autoCompleteId, String searchString)
    {
    }

    @Override
    public boolean onCheckedChanged(int viewID, boolean isChecked)
    {
        return false;
    }

    @Override
    public void onDropDownItemClick(int spinnerId, Object spinnerItem)
    {
    }

    @Override
    public void onDropDownItemSelected(int position, int spinnerId, String name, long itemId)
    {
    }

    @Override
    public void onAudioPlaybackCompleted()
    {
    }

    @Override
    public void onAudioRecordingStopped()
    {

    }

    @Override
    public void onSeekBarStartTrackingTouch(int seekBarId)
    {
    }

    @Override
    public void onSeekBarStopTrackingTouch(int seekBarId)
    {
    }

    @Override
    public void onSeekBarProgressChanged(int seekBarId, int progress, boolean fromUser)
    {
    }

    @Override
    public void onKeyboardClosed()
    {
    }
    /**
     * Called once the view has been created. Implement this to render the view.
     */
    protected void onCreated(IBaseView view, OrientationType orientation){}
    /**
     * These hooks run only through onCreatedFromView, and always in the order of that method.
     */
    protected void onCreated(IBaseView view){}

    /**
     * Called by child presenters as they finish their workflow, allowing parent presenter to direct user to the subsequent step(s).
     * @param childPresenter the type of child that is finished
     */
    @Override
    public void childFinished(IBasePresenter childPresenter){}

    /**
     * This returns null, not an empty list, so callers must handle null.
     */
    @Override
    public List<AppPermission> getRequiredAppPermissions()
    {
        return null;
    }

    @Override
    public Lifecycle getLifecycle()
    {
        // Delegates observers to the view's lifecycle; reports DESTROYED once the view has been closed.
        return new Lifecycle()
        {
            // This cast requires the view to implement LifecycleOwner. _view must be set before an
            // observer is added.
            @Override
            public void addObserver(LifecycleObserver observer)
            {
                ((LifecycleOwner)_view).getLifecycle().addObserver(observer);
            }

            @Override
            public void removeObserver(LifecycleObserver observer)
            {
                ((LifecycleOwner)_view).getLifecycle().removeObserver(observer);
            }

            @Override
            public State getCurrentState()
            {
                // Only two states are ever reported, whatever the view's own lifecycle is: STARTED
                // while the view is open and DESTROYED after it closes.
                return _viewHasBeenClosed ? State.DESTROYED : State.STARTED;
            }
        };
    }
}
