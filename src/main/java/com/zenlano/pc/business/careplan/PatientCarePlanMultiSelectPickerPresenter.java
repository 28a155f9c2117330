/*
 * Drives the multi-select picker screen on top of a PatientCarePlanMultiSelectPickerModel. It
 * turns view events such as text edits, button presses, row check changes and select-all changes
 * into model calls, and pushes the results back to the view through numeric view IDs. The recycler
 * list is fed from the model's filtered list, so every row position it reports is a filtered
 * position. Model changes that alter that list are bracketed by stopAdapter and startAdapter.
 * Save, Next and Cancel end the screen by recording a result code, and for Problem and Goal
 * pickers also a forward-navigation flag on the owning model, before closing the view.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.interfaces.ISubText;
import com.zenlano.pc.interfaces.IText;

import java.security.InvalidParameterException;
import java.util.List;

public class PatientCarePlanMultiSelectPickerPresenter<T extends IText> extends PCVisitItemBasePresenter
{
    /**
     * IDs shared with the view layer. Each constant names one widget or list, and the switches
     * below dispatch on them.
     */
    public final static int RECYCLERVIEW_ID = 6;
    public final static int RECYCLER_VIEW_MULTISELECT_ROW = 7;
    public final static int RECYCLER_VIEW_MULTISELECT_ROW_CHECK_BOX = 8;
    public final static int RECYCLER_VIEW_MULTISELECT_ROW_TEXT_VIEW = 9;
    public final static int RECYCLER_VIEW_MULTISELECT_SEPARATOR = 10;
    public final static int LABEL_TEXTVIEW = 15;

    public final static int TEXTINPUTLAYOUT_EDITTEXT_PROBLEM = 3;
    public final static int EDITTEXT_PROBLEM = 4;
    public final static int BUTTON_CLEAR_FILTER = 5;
    public final static int FLOATING_ACTION_BUTTON = 11;
    public final static int SELECT_ALL_PARENT_LAYOUT = 12;
    public final static int SELECT_ALL_CHECK_BOX = 13;
    public final static int SELECT_ALL_TEXT_VIEW = 14;
    public final static int ADD_CUSTOM_BUTTON = 17;
    public final static int SEARCH_BUTTON = 16;
    public static final int BOTTOM_NAVBAR = 24;
    public static final int BOTTOM_NAVBAR_SAVE_BUTTON = 25;
    public static final int BOTTOM_NAVBAR_CANCEL_BUTTON = 26;

    public final static int LL_GOAL_TITLE_AND_DESCRIPTION = 18;
    public final static int TV_GOAL_TITLE = 19;
    public final static int TV_GOAL_DESCRIPTION = 20;

    public final static int NO_ITEMS_AVAILABLE_MESSAGE = 23;

    public final static int RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD = 21;
    public final static int RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD_TEXT_VIEW = 22;

    private final static String BLANK_SPACE = " ";
    private PatientCarePlanMultiSelectPickerModel _model;
    /**
     * Fixed for the screen's lifetime: whether typed text can become a new item, and whether the
     * bottom save and cancel bar is shown.
     */
    private final boolean mCanAddNewItem, mIsSaveButtonAvailable;

    /**
     * Defaults to allowing new items and hiding the bottom save bar.
     */
    public PatientCarePlanMultiSelectPickerPresenter(final PCState state,
                                                     final PatientCarePlanMultiSelectPickerModel model)
    {
        this(state, model, true, false);
    }

    public PatientCarePlanMultiSelectPickerPresenter(final PCState State,
                                                     final PatientCarePlanMultiSelectPickerModel model,
                                                     final boolean canAddNewItem,
                                                     final boolean isSaveButtonAvailable)
    {
        super(State);
        // A null model fails here at once, since every handler reads it.
        if(model == null)
            throw new InvalidParameterException("model cannot be null");
        _model = model;
        mCanAddNewItem = canAddNewItem;
        mIsSaveButtonAvailable = isSaveButtonAvailable;
    }

    @Override
    public void onCreated(final IBaseView View)
    {
        super.onCreated(View);

        _view.setText(LABEL_TEXTVIEW, _model.getPickerType().LabelText);
        _view.setVisible(FLOATING_ACTION_BUTTON, _model.isNextNagivationAvailable() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);

        _view.setVisible(BOTTOM_NAVBAR, mIsSaveButtonAvailable ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);

        setInputRestrictions();

        // handle text change on activity created
        final String text = _view.getEditText(EDITTEXT_PROBLEM);
        if (!Utilities.isNullOrEmpty(text))
            onSearchTextChange(text);

        _view.setTextInputValidator(TEXTINPUTLAYOUT_EDITTEXT_PROBLEM, _model.getTextInputSearchValidator());

        _view.setFocus(EDITTEXT_PROBLEM, false);

        // The FAB starts enabled only if initial selections exist.
        enableDisableFab();

        enableDisableGoalTitleDescription();

        // Configure hint text, add button and empty message depending on whether new items can be added
        configureViewForIfCanAddNewItem();
    }

    /**
     * The empty-list message appears only when new items can't be added and there are no options
     * at all. Otherwise it is hidden, even if a filter later empties the visible list.
     */
    private void configureViewForIfCanAddNewItem()
    {
        // Hint text depends on whether a new item can be added
        final String hintText = mCanAddNewItem ?
                _model.getPickerType().SearchHintText :
                _model.getPickerType().SearchHintTextWhenYouCannotCreateANewItem;

        // Set Hint Text
        final String currentHintText = _model.getTextInputSearchValidator().getHintText();
        // If hint text is null (meaning it is not set), or it is not equal to the text we want, then we set it
        if(currentHintText == null || !currentHintText.equals(hintText))
        {
            _model.getTextInputSearchValidator().setHintText(hintText);
        }

        _view.setVisible(ADD_CUSTOM_BUTTON, mCanAddNewItem ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);

        // If list is empty and we cannot create new items
        if (!mCanAddNewItem && Utilities.isNullOrEmpty(_model.getMultiSelectItems()))
        {
            final String text = _model.getPickerType().NoItemsAvailableText;

            _view.setVisible(NO_ITEMS_AVAILABLE_MESSAGE, IBaseView.VisibilityType.VISIBLE);
            _view.setText(NO_ITEMS_AVAILABLE_MESSAGE, text);

        }
        else
            _view.setVisible(NO_ITEMS_AVAILABLE_MESSAGE, IBaseView.VisibilityType.GONE);
    }

    private void setInputRestrictions()
    {
        _view.setMaxLength(TEXTINPUTLAYOUT_EDITTEXT_PROBLEM, _model.getTextInputSearchValidator().getCharactersMaxLength());
        // Every picker type uses the Problem type's character filter regex here.
        _view.setTextInputCharactersFilter(TEXTINPUTLAYOUT_EDITTEXT_PROBLEM, CarePlanItemType.Problem.CharacterFiltersRegex, BLANK_SPACE);
    }

    /**
     * Closes at once when nothing changed, and otherwise asks whether to save or discard. Save
     * goes through onSave, so the screen stays open when validation fails. A dialog result that is
     * neither option also leaves the screen open.
     */
    private void cancelAddEdit()
    {
        if(!_model.getIsDirty()) {
            close(BasePresenter.ResultCodes.Cancel);
            return;
        }
        // show dialog
        ResourceString result = _view.showMessageBox(ResourceString.ConfirmCancel_UnsavedChanges.toString(),
                ResourceString.ConfirmCancel_SaveOrDiscard.toString(),
                new ResourceString[] { ResourceString.ACTION_SAVE, ResourceString.ACTION_DISCARD },
                IBaseView.IconType.QUESTION);

        if(result == ResourceString.ACTION_SAVE){
            onSave();
        } else if(result == ResourceString.ACTION_DISCARD) {
            close(BasePresenter.ResultCodes.Cancel);
        }
    }

    private boolean validate()
    {
        String message = _model.validateSelections();
        if(!Utilities.isNullOrEmpty(message))
        {
            _view.showMessageBox(message);
            _view.startAdapter(RECYCLERVIEW_ID);
            return false;
        }
        return true;
    }

    @Override
    public void onSave()
    {
        if(validate()) {
            // Save clears the forward-navigation flag, whereas the FAB path sets it.
            navigationValidation(false);
            close(BasePresenter.ResultCodes.Save);
        }
    }

    // Records on the problem or goal model whether navigation continues forward via the FAB.
    private void navigationValidation(final boolean navigate) {
        if(_model.getPickerType() == CarePlanItemType.Problem) {
            _model.getProblemModel().setIsNavigateForward(navigate);
        } else if(_model.getPickerType() == CarePlanItemType.Goal) {
            _model.getGoalModel().setNavigateForward(navigate);
        }
    }

    private void close(final BasePresenter.ResultCodes resultCode)
    {
        // The result code is stored before the view closes, so it is already set when the close
        // happens.
        _resultCode = resultCode.Code;
        _view.close();
    }

    @Override
    public void onBackRequested()
    {
        cancelAddEdit();
    }


    @Override
    public boolean onTextEditChanged(final int resID, final String text)
    {
        // Returns true only for the search box, signalling that the edit was handled.
        boolean rtnValue = false;
        switch (resID)
        {
            case EDITTEXT_PROBLEM:
                onSearchTextChange(text);
                rtnValue = true;
                break;
        }
        return rtnValue;
    }

    @Override
    public boolean onButtonPressed(final int resID)
    {
        boolean rtnValue = false;
        switch (resID)
        {
            case ADD_CUSTOM_BUTTON:
                onAddCustom(_view.getEditText(EDITTEXT_PROBLEM));
                rtnValue = true;
                break;
            case SEARCH_BUTTON:
                onSearch(_view.getEditText(EDITTEXT_PROBLEM));
                rtnValue = true;
                break;
            case BUTTON_CLEAR_FILTER:
                onClearFilter();
                rtnValue = true;
                break;
            case BOTTOM_NAVBAR_SAVE_BUTTON:
                onSave();
                rtnValue = true;
                break;
            case BOTTOM_NAVBAR_CANCEL_BUTTON:
                cancelAddEdit();
                rtnValue = true;
                break;
            case FLOATING_ACTION_BUTTON:
                onNavigationNext();
                rtnValue = true;
                break;
        }
        return rtnValue;
    }

    /**
     * Ends the screen with a Save result and the forward flag set, without running
     * validateSelections. enableDisableFab keeps the FAB enabled only while selections exist.
     */
    private void onNavigationNext() {
        navigationValidation(true);
        close(BasePresenter.ResultCodes.Save);
    }

    private void onAddCustom(final String searchText)
    {
        // Nothing happens while the validator reports an error or the box is empty. The text is
        // trimmed before it reaches the model, and the adapter is stopped while the model changes
        // both item lists.
        if (_model.getTextInputSearchValidator().hasError() || Utilities.isNullOrEmpty(searchText))
            return;

        _view.stopAdapter(RECYCLERVIEW_ID);
        _model.addCustomItem(searchText.trim());
        _view.startAdapter(RECYCLERVIEW_ID);
        // Clearing afterwards empties the search box, shows the full list with the new item at its
        // end, and resyncs the select-all box.
        onClearFilter();

        // hide keyboard
        _view.setFocus(EDITTEXT_PROBLEM, false);
        _view.hideSIP();


        // addCustomItem always leaves an item selected, so this enables the FAB whenever next
        // navigation is available.
        enableDisableFab();
    }

    /**
     * Typing alone never filters. It only toggles the clear and search buttons, and emptying the
     * box restores the full list, while filtering waits for the search button.
     */
    private void onSearchTextChange(final String text)
    {
        final boolean isEmpty = Utilities.isNullOrEmpty(text);

        // If textbox is empty, clear button must be invisible
        _view.setVisible(BUTTON_CLEAR_FILTER, isEmpty ? IBaseView.VisibilityType.GONE : IBaseView.VisibilityType.VISIBLE);

        // search button must be visible or not based on model logic
        _view.setVisible(SEARCH_BUTTON, _model.allowSearchFilter(text) ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);

        if (isEmpty)
        {
            // clear list filter
            clearListFilter();
        }
    }

    /**
     * A non-empty search shorter than the type's minimum does nothing, because setListFilter
     * checks allowSearchFilter first.
     */
    private void onSearch(final String searchText)
    {
        // search functionality
        if (Utilities.isNullOrEmpty(searchText))
        {
            // clear filter
            clearListFilter();
        }
        else
        {
            // set list filter with this search
            setListFilter(searchText);
        }
    }

    private void onClearFilter()
    {
        CarePlanUtilities.clearFilter(_view, _model.getTextInputSearchValidator(), EDITTEXT_PROBLEM, BUTTON_CLEAR_FILTER);

        // clearing filter
        clearListFilter();

        // Select-all state is recomputed over the full list just restored.
        setSelectOrUnselectAllStatus(_model.isAllItemSelected());
    }

    private void clearListFilter()
    {
        // select all must be visible if search filter is empty
        _view.setVisible(SELECT_ALL_PARENT_LAYOUT, IBaseView.VisibilityType.VISIBLE);

        // The adapter is stopped while _filteredItems is rebuilt and restarted so that it re-reads
        // the rows.
        _view.stopAdapter(RECYCLERVIEW_ID);
        _model.clearListFilter();
        _view.startAdapter(RECYCLERVIEW_ID);

        // Search button must not be visible when filter is empty
        _view.setVisible(SEARCH_BUTTON, IBaseView.VisibilityType.GONE);
        _view.hideSIP();
    }

    /**
     * Text too short to filter changes nothing at all, including the select-all visibility and the
     * keyboard.
     */
    private void setListFilter(final String searchText)
    {
        if (_model.allowSearchFilter(searchText))
        {
            // select all must be invisible if search filter is applied
            _view.setVisible(SELECT_ALL_PARENT_LAYOUT, IBaseView.VisibilityType.GONE);

            _view.stopAdapter(RECYCLERVIEW_ID);
            _model.setListFilter(searchText);
            _view.startAdapter(RECYCLERVIEW_ID);
            _view.hideSIP();
        }
    }

    /**
     * Builds one row for a filtered position. The checkbox shows checked for locked items too but
     * is disabled for them. The subtext card appears only for ISubText items whose subtext isn't
     * blank, so "  " hides it.
     */
    private ListHolder getDataFromAddedList(int position)
    {
        final IText iTextValue = (IText) _model.getFilteredItems().get(position);

        ListHolder row = new ListHolder(RECYCLER_VIEW_MULTISELECT_ROW);
        row.setText(RECYCLER_VIEW_MULTISELECT_ROW_TEXT_VIEW, iTextValue.getText());
        row.setCheckState(RECYCLER_VIEW_MULTISELECT_ROW_CHECK_BOX, _model.isSelected(position));
        boolean isEnabled = !_model.isItemDisabled(iTextValue);
        row.setEnable(RECYCLER_VIEW_MULTISELECT_ROW_CHECK_BOX, isEnabled);

        if(iTextValue instanceof ISubText)
        {
            final ISubText iSubText = (ISubText) iTextValue;
            final String subText = iSubText.getSubText();
            row.setText(RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD_TEXT_VIEW, subText );
            row.setVisibility(RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD, !Utilities.isNullOrEmpty(subText) && !subText.trim().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
        }
        else
            row.setVisibility(RECYCLER_VIEW_MULTISELECT_ROW_SUBTEXT_CARD, IBaseView.VisibilityType.GONE);

        return row;
    }

    @Override
    public boolean onCheckedChanged(final int resID, final boolean isChecked)
    {
        boolean rtnValue = false;
        switch (resID)
        {
            case SELECT_ALL_CHECK_BOX:
                // A checked box adds the visible enabled rows, and an unchecked box clears every
                // selection, including rows hidden by a filter. The FAB is re-evaluated
                // afterwards.
                if(isChecked) selectAll();
                else unselectAll();

                enableDisableFab();
                break;
        }
        return rtnValue;
    }

    private void selectAll()
    {
        // The label switches to the unselect text, so the same box offers the reverse action next
        // time.
        _view.setText(SELECT_ALL_TEXT_VIEW, ResourceString.patient_careplan_unselect_all.toString());
        _model.setSelectUnselectAll(true);
        _view.startAdapter(RECYCLERVIEW_ID);
    }

    private void unselectAll()
    {
        _view.setText(SELECT_ALL_TEXT_VIEW, ResourceString.patient_careplan_select_all.toString());
        _model.setSelectUnselectAll(false);
        _view.startAdapter(RECYCLERVIEW_ID);
    }

    @Override
    public void onListItemCheckChange(final int listID, final int position, final Object tag, final int resID, final boolean isChecked)
    {
        switch (resID)
        {
            case RECYCLER_VIEW_MULTISELECT_ROW_CHECK_BOX:
                toggleRowSelection(position);
                break;
        }
    }

    /**
     * After each row toggle the FAB and the select-all box are resynced, so unchecking one row
     * also unchecks select-all.
     */
    private void toggleRowSelection(final int position)
    {
        _model.toggleChecked(position);
        enableDisableFab();
        setSelectOrUnselectAllStatus(_model.isAllItemSelected());
    }

    /**
     * Sets both the label and the check state. For true, the label reads as unselect all.
     */
    private void setSelectOrUnselectAllStatus(final boolean isAllSelected) {
        final String key = isAllSelected ? ResourceString.patient_careplan_unselect_all.toString() : ResourceString.patient_careplan_select_all.toString();
        _view.setText(SELECT_ALL_TEXT_VIEW, key);
        _view.setCheckButton(SELECT_ALL_CHECK_BOX, isAllSelected);
    }

    /**
     * Returns the model's own selection list, so changes made to it change the model.
     */
    public List<T> getSelectedItems()
    {
        return _model.getSelectedItems();
    }

    /**
     * position is a filtered-list position, matching the count that getListItemCount reports.
     */
    @Override
    public Object getListItemData(final int listID, final int position)
    {
        switch (listID)
        {
            case RECYCLERVIEW_ID:
                return getDataFromAddedList(position);

            default:
                throw new UnsupportedOperationException(String.format("Unrecognized listview or recyclerview presenterID: %d", listID));
        }
    }

    /**
     * The count follows the filtered list, so it shrinks while a search filter applies. Any other
     * list ID throws UnsupportedOperationException.
     */
    @Override
    public int getListItemCount(final int listID)
    {
        switch (listID)
        {
            case RECYCLERVIEW_ID:
                return _model.getFilteredItems().size();

            default:
                throw new UnsupportedOperationException(String.format("Unrecognized listview or recyclerview presenterID %d", listID));
        }
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_model.getTitle());
    }

    /**
     * Does nothing on screens without next navigation. Otherwise the FAB is enabled only while
     * _selectedItems is non-empty, and locked existing items don't count.
     */
    private void enableDisableFab() {
        if(_model.isNextNagivationAvailable()) {
            _view.setEnabled(FLOATING_ACTION_BUTTON, !_model.getSelectedItems().isEmpty());
        }
    }

    /**
     * Only intervention pickers with a non-empty goal description show the goal block. In every
     * other case its visibility is left as the view set it.
     */
    private void enableDisableGoalTitleDescription() {
        if(_model.isInterventionScreen()) {
            final String goalDescription = _model.getGoalDescription();
            if(!Utilities.isNullOrEmpty(goalDescription)) {
                _view.setVisible(LL_GOAL_TITLE_AND_DESCRIPTION, IBaseView.VisibilityType.VISIBLE);
                _view.setText(TV_GOAL_TITLE, "Goal");
                _view.setText(TV_GOAL_DESCRIPTION, goalDescription);
            }
        }
    }
}
