/*
 * Backs the NYHA classification picker by keeping the stored reading, the classification it
 * started with and the one currently selected, and saving the selection as the reading's text
 * through VitalSignsRepository. Loading a reading or restoring view data does not set
 * nyhaClassification directly but posts the value to chipGroupLiveData, and the selection changes
 * only through onNyhaClassification or onValidateRange. Dirty checks compare the current selection
 * with the loaded one, and validation only requires that some classification is selected. Errors
 * are reported by posting a Boolean to nyhaClassificationError rather than by setting a message
 * text.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignNYHA
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.NyhaClassification
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import javax.inject.Inject

class VitalSignsNyhaViewModel @Inject constructor(val repo: VitalSignsRepository): VitalSignsBaseViewModel() {
    private var initNyhaClassification: Int? = null
    var nyhaReadings: VitalSignReadings? = null
    /**
     * Starts at -1 and is only replaced from a loaded reading, so isNewEmptyVitalSign stays false
     * until setVitalSignReadings runs.
     */
    var rowId = -1
        private set
    /**
     * Keeps the raw value last passed to onValidateRange, even when that call cleared the
     * selection.
     */
    private var tempSelectedChip = -1  // so we can track chip selected until user clicks off to either Resp/Vitals page
    var validateRangeNyha: MutableLiveData<Boolean> = MutableLiveData()

    var nyhaClassification: ObservableField<Int> = ObservableField()
    var nyhaClassificationError : MutableLiveData<Boolean> = MutableLiveData()
    var liveRowId: MutableLiveData<Int> = MutableLiveData<Int>()
    var showHistoryData: MutableLiveData<Boolean> = MutableLiveData()
    var chipGroupLiveData: MutableLiveData<Int> = MutableLiveData()

    init {
        initBase(repo, VitalSigns.NYHA.TypeCode)
    }

    fun createSetNewReadings(vitalCode: String) {
        this.setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    fun getSelectedChipValue(): Int {
        return tempSelectedChip
    }

    fun onValidateRange(value: Int) {
        // Example: with 2 selected, onValidateRange(2) stores 2 here, but onNyhaClassification
        // then clears the selection.
        tempSelectedChip = value
        onNyhaClassification(value)
        validateRangeNyha.postValue(true)
    }

    fun getVitalSignRowId(): MutableLiveData<Int> {
        return repo.getVitalSignReadingsRowID()
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        nyhaReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        nyhaReadings = vitalSignReadings
        if (nyhaReadings != null) {
            if (nyhaReadings!!.getreading() != null) {
                // The stored value is parsed with toInt, which throws NumberFormatException on a
                // non-integer string.
                val value = VitalSignsBaseHelper.getXmlValue(nyhaReadings, "value")
                val nyhaVal = value.toInt()
                initNyhaClassification = nyhaVal
                // Only the chip group is told here, and nyhaClassification stays as it was until a
                // selection is applied.
                chipGroupLiveData.postValue(nyhaVal)
            }

            rowId = vitalSignReadings.rowid
        }
    }

    override fun isDirty(): Boolean {
        // Both null counts as clean, so a reading without a value and with no selection is not
        // dirty.
        return nyhaClassification.get() != initNyhaClassification
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        if (unableToCollectAll) {
            if (isValid()) {  // save current
                saveVitalSignReadings()
            }
        } else if (isValid()) {
            saveVitalSignReadings()
        } else {
            showError()
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        nyhaReadings?.setvsdate(date)
        nyhaReadings?.setvstime(time)
    }

    override fun isValid(): Boolean {
        return nyhaClassification.get() != null
    }

    override fun showError() {
        // Posts true when nothing is selected and false otherwise.
        nyhaClassificationError.postValue(!isValid())
    }

    private fun saveVitalSignReadings() {
        nyhaReadings?.let {
            // Stored as the Int's text, for example "3"; this runs only after isValid passed, so
            // the value is not null here.
            it.setreading(nyhaClassification.get().toString())
            repo.saveNewVitalSignReadingsToDb(it)
        }
    }

    /**
     * Selects the given classification, or clears the selection when it is already the selected one.
     */
    fun onNyhaClassification(classification: Int) {
        resetError()

        // Looks up the currently selected classification so that a repeat tap on it can be
        // detected.
        val previous = nyhaClassification.get()?.let {
            NyhaClassification.getByValue(it)
        }

        // pick the matched one
        val match = when(previous != null && classification == previous.classification) {
            true -> null
            false -> NyhaClassification.getByValue(classification)
        }

        nyhaClassification.set(match?.classification)
    }

    /**
     * Function to clear data
     */
    override fun onClearClicked() {
        // Posts -1 to the chip group, but nyhaClassification itself is not cleared here.
        chipGroupLiveData.postValue(-1)
        nyhaClassificationError.postValue(false)
        resetError()
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(nyhaReadings?.getvitalsigncode())

    override fun onMaxExceededChanged() {
    }

    override fun isNewEmptyVitalSign(): Boolean
        = rowId == 0

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun resetError() {
        nyhaClassificationError.postValue(false)
    }

    override fun getViewData(): ViewDataVitalSignNYHA {
        val viewData =
            ViewDataVitalSignNYHA(
                vitalSignCode
            )
        viewData.mInitNYHA =initNyhaClassification
        viewData.mCurrentNYHA =nyhaClassification.get()

        return viewData
    }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // The cast throws ClassCastException if another ViewDataVitalSign subtype is passed in.
        val nyhaViewData = viewData as ViewDataVitalSignNYHA
        initNyhaClassification = nyhaViewData.mInitNYHA
        // As in setVitalSignReadings, the current selection is restored by posting it to the chip
        // group, not by setting nyhaClassification.
        chipGroupLiveData.postValue(nyhaViewData.mCurrentNYHA)
    }
}
