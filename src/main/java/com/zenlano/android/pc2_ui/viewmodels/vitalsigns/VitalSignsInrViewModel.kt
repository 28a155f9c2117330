/*
 * Holds one INR reading for editing. setVitalSignReadings loads the reading's XML "value" into
 * inrLevel and into a baseline string. isDirty compares inrLevel against that baseline. Saving
 * checks that the text parses as a number between 0 and 20 inclusive. If it does, the text is
 * written into the reading and handed to the repository. getViewData and restoreViewData carry the
 * baseline and current text across a view rebuild.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import javax.inject.Inject

class VitalSignsInrViewModel @Inject constructor(val repo: VitalSignsRepository) : VitalSignsBaseViewModel() {
    init {
        initBase(repo, VitalSigns.INR.TypeCode)
    }

    companion object {
        /**
         * Inclusive bounds for the range check in isValid, and the two arguments that showError
         * formats into validationMessage.
         */
        const val MAX_INR_LEVEL = 20.0
        const val MIN_INR_LEVEL = 0.0
    }

    /**
     * Format pattern for the out-of-range message; showError passes it MIN_INR_LEVEL then
     * MAX_INR_LEVEL, so it must be assigned before showError runs.
     */
    var validationMessage: String = ""

    var inrReadings: VitalSignReadings? = null

    private var initInrLevel: String? = null

    /**
     * Stays -1 until setVitalSignReadings runs, so isNewEmptyVitalSign is false before any reading
     * is attached.
     */
    var rowId = -1
        private set

    var liveRowId: MutableLiveData<Int> = MutableLiveData()

    var showHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    var inrLevelError: ObservableField<String> = ObservableField()
    var inrLevel: ObservableField<String> = ObservableField()

    fun getVitalSignRowId() = repo.getVitalSignReadingsRowID()

    fun createSetNewReadings(vitalCode: String){
        setVitalSignReadings(
            VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID)
        )
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        inrReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        inrReadings = vitalSignReadings
        // Only a reading that already holds data refreshes the level and the baseline; for an
        // empty reading both keep their old values, but the row id is always copied.
        inrReadings?.let { readings ->
            readings.getreading()?.let { _ ->
                inrLevel.set(VitalSignsBaseHelper.getXmlValue(readings, "value"))
                initInrLevel = inrLevel.get()
            }
            rowId = readings.rowid
        }
    }

    override fun isDirty(): Boolean {
        // Plain string comparison: clearing a loaded "7.5" to null counts as dirty, while null
        // against a null baseline does not.
        return inrLevel.get() != initInrLevel
    }
    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // With unableToCollectAll set, an invalid entry is skipped without showing an error;
        // otherwise the error is shown through showError. Valid entries are saved in both cases.
        if(unableToCollectAll)
           if(isValid()) saveVitalSignReadings() else Unit
        else
            if(isValid()) saveVitalSignReadings() else showError()
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        inrReadings?.let {
            it.setvsdate(date)
            it.setvstime(time)
        }
    }

    /**
     * Parses the text as a double and accepts the inclusive range: "2.5" and "20" pass, while
     * "20.1", "-1" and non-numeric text fail.
     */
    override fun isValid(): Boolean = inrLevel.get()?.toDoubleOrNull().let { it != null && it in MIN_INR_LEVEL..MAX_INR_LEVEL }

    override fun showError() {
        // The range message is used only after VitalSignValidator accepts the form of the value;
        // otherwise the validator writes its own message into inrLevelError. An in-range value
        // sets the error to null.
        if(VitalSignValidator.isValueValid(inrLevel)) {
            inrLevelError.set(if (isValid()) null else String.format(validationMessage,MIN_INR_LEVEL, MAX_INR_LEVEL))
        } else VitalSignValidator.setErrorMessageForVital(inrLevel, inrLevelError)
    }

    /**
     * Reached only after isValid passes; does nothing if no reading has been set.
     */
    private fun saveVitalSignReadings() {
        inrReadings?.let { readings->
            readings.setreading(inrLevel.get())
            repo.saveNewVitalSignReadingsToDb(readings)
        }
    }

    private fun isBlank() = inrLevel.get().isNullOrEmpty()

    override fun onClearClicked() {
        // Clears only the entry, not the baseline, so a previously loaded level makes isDirty
        // true.
        inrLevel.set(null)
    }

    override fun isMaxEnabled(): Boolean = UIUtilities.isVitalSignMaxEnabled(inrReadings?.getvitalsigncode())

    /**
     * Decided by row id 0, not by whether a level has been entered.
     */
    override fun isNewEmptyVitalSign() = (rowId == 0)
    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun onMaxExceededChanged() {

    }

    override fun resetError() {
        inrLevelError.set("")
    }

    /**
     * Nulls become empty strings, so restoreViewData receives "" rather than null for both values.
     */
    override fun getViewData()=
        ViewDataVitalSign(vitalSignCode).also {
            it.mInitValue = initInrLevel ?: ""
            it.mCurrentValue = inrLevel.get() ?: ""
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        initInrLevel = viewData.mInitValue
        inrLevel.set(viewData.mCurrentValue)
        // The baseline and current value are restored together so isDirty keeps comparing the
        // saved pair; any shown error is then cleared.
        resetError()
    }
}
