/*
 * Holds the pain-score entry state for one vital-sign reading and turns the chosen level into a
 * reading string that the repository saves. setVitalSignReadings loads a reading, parses its
 * stored value as the initial level and posts it to chipGroupLiveData for the view. onPain toggles
 * the current level, and saveVitalSignReadings(Boolean) checks isValid before formatting the level
 * and passing the reading to the repository. isDirty compares the current level with the loaded
 * one, and getViewData/restoreViewData carry both values across a view rebuild.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignPain
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.Pain
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

class VitalSignsPainViewModel @Inject
constructor(val repo: VitalSignsRepository) : VitalSignsBaseViewModel() {

    var painReadings: VitalSignReadings? = null
    // Level parsed from the loaded reading; it stays null when the reading has no stored reading,
    // so isDirty is then false only while no level is chosen.
    private var initPain: Int? = null

    // Stays -1 until a reading is set, then takes that reading's rowid; isNewEmptyVitalSign treats
    // 0 as a new, empty sign.
    var rowId: Int = -1
        private set

    var pain = ObservableField<Int>()

    val vitalSignRowId: MutableLiveData<Int>
        get() = repo.getVitalSignReadingsRowID()

    var painError = MutableLiveData<Boolean>()

    private var tempSelectedChip = -1

    val selectedChip: Int
        get() = tempSelectedChip

    var liveRowId = MutableLiveData<Int>()

    var showHistoryData = MutableLiveData<Boolean>()

    var chipGroupLiveData = MutableLiveData<Int>()

    var validateFocusView = MutableLiveData<Boolean>()

    init {
        initBase(repo, VitalSigns.PAIN.TypeCode)
    }

    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    fun createSetNewReadings(vitalCode: String, encounterId: Int) {
        setVitalSignReadings(VitalSignReadings(vitalCode, encounterId))
    }

    // Keeps the value for selectedChip, then signals observers of validateFocusView; it does not
    // change pain itself.
    fun onValidateRange(value: Int) {
        tempSelectedChip = value
        validateFocusView.postValue(true)
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        painReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        painReadings = vitalSignReadings

        painReadings?.let { vitalSignValue ->
            vitalSignValue.getreading()?.let { reading ->
                val value: String? = VitalSignsBaseHelper.getXmlValue(vitalSignValue, "value")
                // Assumes the stored reading carries an integer "value" element, e.g. "6" becomes
                // 6.
                val tempValue = Integer.parseInt(value!!)
                initPain = tempValue
                // postValue delivers on the main thread later, so the chip group shows the loaded
                // level after this call returns.
                chipGroupLiveData.postValue(tempValue)
            }

            rowId = vitalSignValue.rowid
            // Re-evaluated on every load because the max button depends on the vital-sign code of
            // the current reading.
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    // Example: loaded 4 and current 4 gives false; loaded 4 and current cleared to null gives
    // true.
    override fun isDirty(): Boolean = pain.get() != initPain

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // When not everything could be collected, an empty entry is skipped without posting an
        // error; otherwise an empty entry raises painError.
        if (unableToCollectAll) {
            if (isValid()) {
                saveVitalSignReadings()
            }
        } else if (isValid()) {
            saveVitalSignReadings()
        } else {
            showError()
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        painReadings?.setvstime(time)
        painReadings?.setvsdate(date)
    }

    override fun isValid(): Boolean
        = pain.get() != null

    // Posts true only when no level is chosen, so a later valid check clears the error.
    override fun showError(): Unit = painError.postValue(!isValid())

    private fun saveVitalSignReadings() {
        painReadings?.let { vitalSignValue ->
            vitalSignValue.setreading(constructReadingString())
            val pcState = repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(vitalSignValue)
        }
    }

    private fun constructReadingString(): String {
        // Only reached through isValid(), so `pain` is non-null here. For example, 7 gives
        // "<reading><value>7</value></reading>".
        val painValue = pain.get().toString() + ""
        val mask = ""
        return java.lang.String.format(PainReadingFormat, painValue, mask)
    }

    fun onPain(painLevel: Int) {
        resetError()
        // Choosing the level that is already selected clears the selection
        val current = pain.get()?.let { Pain.getByValue(it) }
        // Example: with 3 selected, onPain(3) clears to null, while onPain(5) selects level 5.
        val selected = if (current != null && painLevel == current.painLevel) null else Pain.getByValue(painLevel)
        pain.set(selected?.painLevel)
    }

    public override fun onClearClicked() {
        // -1 tells chip-group observers to select nothing; pain is not cleared here.
        chipGroupLiveData.postValue(-1)
        painError.postValue(false)
        resetError()
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(painReadings?.getvitalsigncode())

    override fun isNewEmptyVitalSign(): Boolean
        = rowId == 0

    override fun onMaxExceededChanged() {}
    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> = repo.backgrounProcessCompleted

    override fun resetError() {
        painError.postValue(false)
    }

    override fun getViewData(): ViewDataVitalSignPain
        {
            val vsData = ViewDataVitalSignPain(vitalSignCode)
            vsData.mInitPain = initPain
            vsData.mCurrentPain = pain.get()
            return vsData
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        val vsData = viewData as ViewDataVitalSignPain
        initPain = vsData.mInitPain
        // Current level goes back through the chip group rather than straight into pain.
        chipGroupLiveData.postValue(vsData.mCurrentPain)
    }

    companion object {
        /**
         * Slot 1 takes the value and slot 2 the mask, which constructReadingString always passes
         * as empty.
         */
        private val PainReadingFormat = "<reading><value>%1\$s</value>%2\$s</reading>"
    }
}
