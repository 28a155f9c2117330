/*
 * Keeps the state of a multi-select picker of care-plan items: the full option list, the part of
 * it visible under the current search, the checked items, and the items locked because they
 * already exist. At construction, existing items are matched to options by description and then
 * either locked (disabled) or preselected, depending on disableExistingItems. Search filtering
 * rebuilds _filteredItems from _multiSelectItems, so the positions passed to isSelected and
 * toggleChecked index the filtered list. addItem refreshes the search validator's known texts from
 * the selections, and validateSelections and getIsDirty compare the selections with the existing
 * items.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.Utilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.IText;

import java.util.ArrayList;
import java.util.List;

public class PatientCarePlanMultiSelectPickerModel<T extends IText>
{
    /**
     * The rows currently shown. They are a subset of _multiSelectItems in option order, or a full
     * copy of it when no filter applies.
     */
    private final List<T> _filteredItems = new ArrayList<>();
    private final boolean _isNextNavigationAvaiable;
    private final List<T> _multiSelectItems;
    /**
     * Items the user has checked. Locked existing items are not stored here, even though their
     * rows display as checked.
     */
    private List<T> _selectedItems = new ArrayList<>();
    private final CarePlanItemType _pickerType;
    private final List<T> _existingItems;
    private final String _title;
    /**
     * The option objects that match existing items when disableExistingItems is true, otherwise an
     * empty list. It is fixed after construction.
     */
    private final List<T> _disabledItems;
    private final boolean _disableExistingItems;
    private final String _goalDescription;
    private PatientCarePlanModel _problemModel;
    private PatientCarePlanEditModel _goalModel;
    private PatientCarePlanTextInputValidator _textInputSearchValidator;
    private boolean _requireAtLeaseOneSelection;

    /**
     * Defaults to locking existing items and to requiring at least one selection.
     */
    public PatientCarePlanMultiSelectPickerModel(final CarePlanItemType pickerType,
                                          final List<T> existingItems,
                                          final List<T> multiSelectItems,
                                          final String title,
                                          final boolean isNextNagiationAvailable,
                                          final String goalDescription,
                                          final PatientCarePlanModel problemModel,
                                          final PatientCarePlanEditModel goalModel)
    {
        this(pickerType, existingItems, multiSelectItems, title, isNextNagiationAvailable,
                goalDescription, problemModel, goalModel, true, true);
    }

    public PatientCarePlanMultiSelectPickerModel(final CarePlanItemType pickerType,
                                          final List<T> existingItems,
                                          final List<T> multiSelectItems,
                                          final String title,
                                          final boolean isNextNagiationAvailable,
                                          final String goalDescription,
                                          final PatientCarePlanModel problemModel,
                                          final PatientCarePlanEditModel goalModel,
                                          boolean disableExistingItems,
                                          boolean requireAtLeaseOneSelection)
    {
        _pickerType = pickerType;
        _title = title;
        _isNextNavigationAvaiable = isNextNagiationAvailable;
        _existingItems = existingItems;
        _multiSelectItems = multiSelectItems;
        _filteredItems.addAll(multiSelectItems);
        _disableExistingItems = disableExistingItems;
        // _disableExistingItems, _existingItems and _multiSelectItems must already be assigned
        // here, because getDisabledItems and getInitialSelections read them. _selectedItems must
        // be set before the validator below is built, because getAllItems reads it.
        _disabledItems = getDisabledItems();
        _goalDescription = goalDescription;
        _problemModel = problemModel;
        _goalModel =goalModel;
        _selectedItems = getInitialSelections();
        // The validator starts with the texts of the initial selections plus, when existing items
        // are locked, those items. For example, a locked existing item Pain gives it [Pain].
        _textInputSearchValidator = CarePlanUtilities.createValidator(pickerType, pickerType.SearchHintText, CarePlanUtilities.getAsStringList(getAllItems()));
        _requireAtLeaseOneSelection = requireAtLeaseOneSelection;
    }


    public boolean isNextNagivationAvailable()
    {
        return _isNextNavigationAvaiable;
    }

    public CarePlanItemType getPickerType()
    {
        return _pickerType;
    }

    public String getTitle()
    {
        return _title;
    }

    private List<T> getDisabledItems()
    {
        final List<T> disabledItems = _disableExistingItems ? getExistingItemsFromMultiSelectOptions() : new ArrayList<T>();

        return disabledItems;
    }

    private List<T> getInitialSelections()
    {
        final List<T> initialSelections = !_disableExistingItems ? getExistingItemsFromMultiSelectOptions() : new ArrayList<T>();

        return initialSelections;
    }

    /**
     * Returns the option objects rather than the existing ones, so that later contains checks
     * against rows of _filteredItems find them. Existing items with no option of the same
     * description are skipped, and null or empty inputs give an empty list.
     */
    private List<T> getExistingItemsFromMultiSelectOptions()
    {
        final List<T> existingItems = new ArrayList<>();

        if(!Utilities.isNullOrEmpty(_existingItems) && !Utilities.isNullOrEmpty(_multiSelectItems))
        {
            // Collect the multi-select options whose description matches an existing item
            for(final T item : _existingItems)
            {
                final int index = CarePlanUtilities.findByDescription(item.getText(), _multiSelectItems, -1);
                if(index != -1)
                    existingItems.add(_multiSelectItems.get(index));
            }
        }

        return existingItems;
    }

    /**
     * Adds the existing items only when they are locked, because in the other mode the matched
     * ones already sit in _selectedItems as preselections.
     */
    private List<IText> getAllItems()
    {
        final List<IText> all = new ArrayList<>();
        all.addAll(_selectedItems);

        if(_disableExistingItems)
            all.addAll(_existingItems);

        return all;
    }

    /**
     * Validates the user selections and returns a user-friendly error message.
     * @return valid values will return blank "". Invalid values will return message to be shown to user
     */
    public String validateSelections()
    {
        // The emptiness check looks only at _selectedItems, so locked existing items don't count
        // toward the required selection.
        if(_requireAtLeaseOneSelection && Utilities.isNullOrEmpty(this._selectedItems))
            return ResourceString.patient_careplan_select_one_item.toString();

        // Duplicates are sought across the selections and the locked existing items. For example,
        // with existing item Pain locked, addCustomItem("Pain") selects the Pain option, and the
        // combined list [Pain, Pain] goes to CarePlanUtilities.getDuplicates.
        final List<IText> dupeCheckSource = getAllItems();
        List<String> dupes = CarePlanUtilities.getAsStringList(CarePlanUtilities.getDuplicates(dupeCheckSource));
        if(!Utilities.isNullOrEmpty(dupes))
            return String.format("%s can not be duplicated", _pickerType.Type);

        return "";
    }

    public PatientCarePlanTextInputValidator getTextInputSearchValidator()
    {
        return _textInputSearchValidator;
    }

    public List<T> getSelectedItems()
    {
        return _selectedItems;
    }

    public List<T> get_disabledItems()
    {
        return _disabledItems;
    }

    /**
     * Typed text that matches an option's description reselects that option instead of creating a
     * new one. Otherwise a new item of the picker's type is appended to both the option list and
     * the filtered list and then selected, so it shows at the end of the visible list even while a
     * filter is active.
     */
    public void addCustomItem(final String newValue)
    {
        final int index = CarePlanUtilities.findByDescription(newValue, _multiSelectItems, -1);
        if(index != -1)
        {
            // already exists, don't add again, just recheck it
            addItem(_multiSelectItems.get(index));
            return;
        }

        final IText newItem = CarePlanUtilities.newInstance(_pickerType, newValue);
        _multiSelectItems.add(_multiSelectItems.size(), (T)newItem);
        _filteredItems.add(_filteredItems.size(), (T)newItem);
        addItem((T)newItem);
    }
    /**
     * Appends without checking whether the item is already selected, then rebuilds the validator's
     * existing texts from getAllItems so that the validator sees the current selections.
     */
    public void addItem(final T newValue)
    {
        _selectedItems.add(newValue);
        _textInputSearchValidator.setExistingTexts(CarePlanUtilities.getAsStringList(getAllItems()));
    }

    public List<T> getFilteredItems()
    {
        return _filteredItems;
    }
    public List<T> getMultiSelectItems()
    {
        return _multiSelectItems;
    }
    /**
     * position indexes _filteredItems. Locked items report selected even though they are not in
     * _selectedItems.
     */
    public boolean isSelected(final int position)
    {
        final T value = _filteredItems.get(position);
        return _selectedItems.contains(value) || isItemDisabled(value);
    }

    /**
     * Toggle the check status of the item
     * @param position filtered list position of the item
     */
    public void toggleChecked(int position)
    {
        // A locked row reports selected, so toggling it always takes the removal branch and never
        // adds it.
        if(isSelected(position))
            _selectedItems.remove(_filteredItems.get(position));
        else
            _selectedItems.add(_filteredItems.get(position));
    }

    public void setSelectUnselectAll(final boolean select)
    {
        if(select) {
            // Skipping rows already selected keeps a repeated select-all from adding duplicates. Only visible,
            // enabled rows are added. Deselect clears every selection, including rows hidden by
            // the filter.
            for(T item : _filteredItems) {
                if (!isItemDisabled(item) && !_selectedItems.contains(item)) {
                    _selectedItems.add(item);
                }
            }
        }
        else
            _selectedItems.clear();
    }

    /**
     * Requires the trimmed text to reach the type's MinCharactersLength. With a minimum of 3, " ab
     * " trims to length 2 and is rejected, while "abc" passes. Null or empty text is rejected.
     */
    public boolean allowSearchFilter(final String filterSearch)
    {
        if(Utilities.isNullOrEmpty(filterSearch))
            return false;

        return filterSearch.trim().length() >= _pickerType.MinCharactersLength;
    }

    public void setListFilter(final String filterSearch)
    {
        if(allowSearchFilter(filterSearch))
        {
            filterOnSearch(filterSearch.trim());
        }
        else if(_filteredItems.size() != _multiSelectItems.size())
            clearListFilter();
    }

    /**
     * Keeps option order. Searching "pa" becomes "PA" and keeps "Chest pain", because "CHEST PAIN"
     * contains it.
     */
    private void filterOnSearch(final String filterSearch)
    {
        // check contains in upper mode, so we are not case sensitive
        final String search = filterSearch.toUpperCase();
        _filteredItems.clear();

        for(T item : _multiSelectItems) {
            if(item.getText().toUpperCase().contains(search)) {
                _filteredItems.add(item);
            }
        }
    }

    public void clearListFilter()
    {
        _filteredItems.clear();
        _filteredItems.addAll(_multiSelectItems);
    }

    /**
     * Membership uses the items' equals, which matches because _disabledItems holds the option
     * objects themselves.
     */
    public boolean isItemDisabled(T item) {
        return this._disabledItems.contains(item);
    }

    /**
     * Are all items selected that are enabled and also visible?
     * @return true or false
     */
    public boolean isAllItemSelected(){
        // Every visible row must be either selected or disabled.
        for(T item : _filteredItems) {
            if (!_selectedItems.contains(item) && !isItemDisabled(item))
                return false;
        }
        // An empty filtered list counts as all selected.
        return true;
    }

    public boolean isInterventionScreen(){
        return _pickerType == CarePlanItemType.Intervention;
    }

    public String getGoalDescription()
    {
        return _goalDescription;
    }

    public PatientCarePlanModel getProblemModel()
    {
        return _problemModel;
    }

    public PatientCarePlanEditModel getGoalModel()
    {
        return _goalModel;
    }

    /**
     * When existing items are locked, any selection counts as a change. Otherwise the selections
     * must hold exactly the existing descriptions. Existing [A, B] with selected [B, A] has equal
     * sizes and every description found, so the result is false. Selected [A, C] is dirty because
     * B is missing.
     */
    public boolean getIsDirty()
    {
        final boolean isDirty;
        if(_disableExistingItems) {
            isDirty = !_selectedItems.isEmpty();
        } else {
            if (_existingItems.size() != _selectedItems.size()) {
                isDirty = true;
            } else {
                boolean tempIsDirty = false;
                for (final T item : _existingItems) {
                    final int index = CarePlanUtilities.findByDescription(item.getText(), _selectedItems, -1);
                    if (index == -1) {
                        tempIsDirty = true;
                        break;
                    }
                }

                isDirty = tempIsDirty;
            }
        }

        return isDirty;
    }
}
