/*
 * Edits one oxygen saturation vital-sign reading: its value, the ids of its selected
 * characteristics and a max-exceeded flag held in observable fields that the UI binds to. A
 * reading loaded by setVitalSignReadings or createSetNewReadings sets these fields and their
 * starting copies, which isDirty compares against. Characteristics from observeData are turned by
 * updateCharacteristics into select items, checked according to selectedChars, so a reading should
 * be loaded before that runs. On save, the input is validated and saveVital builds the reading
 * from currentValue and the checked items before handing it to the repository. getViewData and
 * restoreViewData carry the edit state across view recreation.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignOxygenSat
import com.zenlano.android.ui.controls.DialogSelectItem
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsO2SatsHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.O2SatCharacteristics
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * This view model also uses content found in [VitalSignsBaseViewModel], [VitalSignsBaseHelper],
 * and [VitalSignsO2SatsHelper].
 */
class VitalSignsOxygenSatViewModel @Inject constructor(
    val repo: VitalSignsRepository
) : VitalSignsBaseViewModel() {
    /**
     * Holds 'N' or 'Y' as set here. onMaxExceededChanged toggles it, and setVitalSignReadings
     * copies it from the reading.
     */
    var maxButton: ObservableField<Char> = ObservableField('N')
    var selected = MutableLiveData<VitalSignReadingsAction>()
    var currentValue: ObservableField<String> = ObservableField("")
    var liveRowId = MutableLiveData<Int>()
    /**
     * Receives the flag after each toggle, and 'C' after a clear, so observers can tell a clear
     * apart from a switch to 'N'.
     */
    var maxButtonLiveData = MutableLiveData<Char>()
    var showHistoryData = MutableLiveData<Boolean>()

    /**
     * Selectable O2 saturation characteristics, exposed for databinding.
     */
    val characteristicsList = ObservableField<MutableList<DialogSelectItem>>(ArrayList())
    /**
     * Starting characteristic ids of the loaded reading. isDirty compares against them, and
     * getViewData carries them across recreation.
     */
    private var initSelectedChars = emptyList<Int>()
    var selectedChars = emptyList<Int>()
        private set
    var resultsError = ObservableField("")
    var typesError = MutableLiveData<Boolean>()

    /**
     * Starting value text of the loaded reading, the baseline that isDirty uses for currentValue.
     */
    private var initValue = ""
    private var vitalSignReadings: VitalSignReadings? = null

    /**
     * Row id copied from the reading. It stays -1 until a reading is set.
     */
    private var rowId = -1

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    val typeCode: String
        get() = VitalSigns.O2SAT.TypeCode
    val vitalSigns: LiveData<List<VitalSignReadings>>
        get() = repo.getVitalSigns()
    val currentVitalReadings: VitalSignReadings?
        get() {
            return vitalSignReadings
        }

    init {
        initBase(repo, typeCode)
    }

    fun observeData(): LiveData<List<O2SatCharacteristics>> {
        return repo.getOxygenSatCharacteristics()
    }

    fun isMaxExceeded(vitalSignReadings: VitalSignReadings?): Boolean {
        // Returns true only when the flag is exactly 'Y'. A null reading or a null flag gives
        // false.
        return vitalSignReadings?.getinstrumentmaxexceeded()?.let{ isMaxExceeded ->  isMaxExceeded == 'Y' } ?: false
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        vitalSignReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        vitalSignReadings = vsr
        vitalSignReadings?.let {
            it.lwState = LWBase.LWStates.NEW
            // The baselines are reset first so that values parsed from an earlier reading do not
            // carry over when this one has no stored reading.
            initValue = ""
            initSelectedChars = emptyList()
            selectedChars = emptyList()
            it.getreading()?.let {
                // The starting value and characteristic ids are parsed only when a stored reading
                // exists. Without one, they start empty.
                initValue = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value")
                initSelectedChars = VitalSignsO2SatsHelper.getCharIds(vitalSignReadings)
                selectedChars = VitalSignsO2SatsHelper.getCharIds(vitalSignReadings)
            }
            currentValue.set(initValue)
            // A missing flag on the reading falls back to 'N'.
            maxButton.set(it.getinstrumentmaxexceeded() ?: 'N')
            rowId = it.rowid
            // Enablement depends on the vital sign code of the reading just assigned, so it is
            // recomputed after the assignment.
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    fun updateCharacteristics(characteristics: List<O2SatCharacteristics>) {
        // An empty list leaves characteristicsList as it was. Exceptions raised in the coroutine
        // go to coroutineExceptionHandler.
        this.viewModelScope.launch(coroutineExceptionHandler) {
            if (characteristics.isNotEmpty()) {
                val typeSelectList = mutableListOf<DialogSelectItem>()
                // Each characteristic becomes an item keyed by its id and shown as checked when
                // that id is in selectedChars.
                characteristics.map {
                    typeSelectList.add(
                        DialogSelectItem(
                            it.o2SatCharID,
                            it.description,
                            selectedChars.contains(it.o2SatCharID)
                        )
                    )
                }
                // Pushes the current selection to the repository before the new item list is
                // published.
                updateSelectedChars(selectedChars)
                characteristicsList.set(typeSelectList)
            }
        }
    }

    /**
     * Kotlin list equality is ordered, so [1, 2] and [2, 1] count as a change. A blank form is
     * never dirty: if initValue is "95" and the user clears everything, this returns false.
     */
    override fun isDirty(): Boolean {
        return (currentValue.get() != initValue ||
                selectedChars != initSelectedChars) && !isNewEmptyVitalSign()
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun onMaxExceededChanged() {
        // A flag other than 'N', including null, becomes 'N'. 'N' becomes 'Y' and wipes the value
        // and the selected ids, since a max reading needs neither.
        if (maxButton.get() == null || maxButton.get() != 'N') {
            maxButton.set('N')
        } else {
            maxButton.set('Y')
            maxButton.notifyChange()
            currentValue.set("")
            selectedChars = emptyList()
        }
        maxButtonLiveData.postValue(maxButton.get())
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // When the user cannot collect every reading, invalid input is skipped without showing
        // errors. Otherwise the errors are shown.
        if (unableToCollectAll) {
            if (isValid()) {
                saveVital()
            }
        } else if (isValid()) {
            saveVital()
        } else {
            showError()
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        vitalSignReadings?.setvstime(time)
        vitalSignReadings?.setvsdate(date)
    }

    override fun resetError() {
        clearResultsError()
        clearTypesError()
    }

    private fun saveVital() {
        vitalSignReadings?.let {
            // Empty or non-numeric text is stored as 0.0, for example the cleared value of a max
            // reading.
            val value = currentValue.get()?.toDoubleOrNull() ?: 0.0
            // The ids come from the checked state of the items, not from selectedChars.
            it.setreading(
                VitalSignsO2SatsHelper.constructReading(value,
                    getTypeSelectionIds()))
            it.setinstrumentmaxexceeded(maxButton.get())
            repo.saveNewVitalSignReadingsToDb(it)
        }
    }

    override fun onClearClicked() {
        selectedChars = emptyList()
        currentValue.set("")
        maxButton.set('N')
        maxButtonLiveData.postValue('C')
        // Items are unchecked in place, and a new list object is published so bound views see the
        // change.
        characteristicsList.set(unselectTypes())
        resetError()
    }

    override fun isMaxEnabled(): Boolean {
        return UIUtilities.isVitalSignMaxEnabled(vitalSignReadings?.getvitalsigncode())
    }

    /**
     * True when nothing has been entered and the max flag is off.
     */
    override fun isNewEmptyVitalSign(): Boolean =
        selectedChars.isEmpty() && currentValue.get() == "" && maxButton.get() == 'N'

    fun createNewSaveVitalSignReadings(vitalSignCode: String) {
        // Unlike createSetNewReadings, this replaces the reading without resetting the value, the
        // selected ids, the baselines or rowId.
        vitalSignReadings =
            VitalSignReadings(vitalSignCode, repo.getPcState().Encounter.getEncounterID())
        vitalSignReadings?.run {
            lwState = LWBase.LWStates.NEW
            setcsvid(repo.getPcState().Visit.getCsvID())
        }
        vitalSignReadings?.lwState = LWBase.LWStates.NEW

    }

    fun createSetNewReadings(vitalCode: String) {
        val vitalSignReadings =
            VitalSignReadings(vitalCode, repo.getPcState().Encounter.getEncounterID())
        // Goes through setVitalSignReadings, so the baselines, the flag, rowId and button
        // enablement are all set from the new object.
        setVitalSignReadings(vitalSignReadings)
    }

    /**
     * Stores the selected characteristic ids in the repository and in this model.
     *
     * @param selectedItems ids of the selected characteristics.
     */
    fun updateSelectedChars(selectedItems: List<Int>) {
        // The repository receives its own mutable copy of the ids.
        repo.updateOxygenSatInt(selectedItems.toMutableList())
        selectedChars = selectedItems
    }

    override fun isValid(): Boolean {
        // A max reading needs no value or characteristic.
        return maxButton.get() == 'Y' || (resultsIsValid() && typesIsValid())
    }

    private fun resultsIsValid(): Boolean {
        return VitalSignValidator.isValueValid(currentValue)
    }

    private fun typesIsValid(): Boolean {
        // Requires the list to exist and at least one item in it to be checked.
        return characteristicsList.get() != null && typesHasSelections()
    }

    private fun typesHasSelections(): Boolean {
        var hasSelection = false
        characteristicsList.get()?.run {
            for (item in this) {
                if (item.isSelected) {
                    hasSelection = true
                    break
                }
            }
        }
        return hasSelection
    }

    override fun showError() {
        if (!resultsIsValid()) {
            // The message is set only for an invalid value. typesError is posted either way, so
            // valid types clear an earlier error.
            VitalSignValidator.setErrorMessageForVital(currentValue, resultsError)
        }
        typesError.postValue(!typesIsValid())
    }

    /**
     * Clears the error message shown for the results value.
     */
    fun clearResultsError() {
        resultsError.set("")
    }

    /**
     * Clears the error shown for the "types" selection.
     */
    fun clearTypesError() {
        // postValue delivers on the main thread later, not immediately.
        typesError.postValue(false)
    }

    private fun unselectTypes(): MutableList<DialogSelectItem> {
        // The copy holds the same item objects, so the items of the current list are unchecked as
        // well.
        val unselectedList: MutableList<DialogSelectItem> = java.util.ArrayList()
        characteristicsList.get()?.toCollection(unselectedList)
        unselectedList.forEach { item ->
            item.isSelected = false
        }
        return unselectedList
    }

    private fun getTypeSelectionIds(): List<Int> {
        val selected: MutableList<Int> = ArrayList()
        characteristicsList.get()?.run {
            for (item in this) {
                if (item.isSelected) {
                    // Keys are the o2SatCharID values assigned in updateCharacteristics.
                    selected.add(item.itemKey as Int)
                }
            }
        }
        return selected
    }

    override fun getViewData(): ViewDataVitalSignOxygenSat {
        // The current ids are read from the checked items, while the starting values come from the
        // baselines.
        val vitalSignOxygenSat = ViewDataVitalSignOxygenSat(vitalSignCode)
        vitalSignOxygenSat.apply {
            mInitSelectedChars = initSelectedChars
            mInitValue = initValue
            mCurrentSelectedChars = getTypeSelectionIds()
            mCurrentValue = currentValue.get() ?: ""
        }
        return vitalSignOxygenSat
    }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        (viewData as ViewDataVitalSignOxygenSat).run {
            // Only the baselines and the current edits are restored. The reading, maxButton and
            // rowId are left unchanged, and the next updateCharacteristics checks items from the
            // restored selectedChars.
            initSelectedChars = mInitSelectedChars
            initValue = viewData.mInitValue
            selectedChars = mCurrentSelectedChars
            currentValue.set(viewData.mCurrentValue)
        }
    }
}
