/*
 * Holds the Palliative Performance Scale entry state for one vital-sign reading and turns the
 * chosen percentage into a reading string that the repository saves. setVitalSignReadings loads a
 * reading, parses its stored value as the initial percentage and posts it to chipGroupLiveData for
 * the view. onPps toggles the current percentage, and saveVitalSignReadings(Boolean) checks
 * isValid before formatting the percentage and passing the reading to the repository. isDirty
 * compares the current percentage with the loaded one, and getViewData/restoreViewData carry both
 * values across a view rebuild.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignPPS
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.PalliativePerformanceScale
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

class VitalSignsPpsViewModel @Inject constructor(val repo: VitalSignsRepository) : VitalSignsBaseViewModel() {

    var ppsReadings: VitalSignReadings? = null
    /**
     * Percentage parsed from the loaded reading; it stays null when the reading has no stored
     * reading.
     */
    private var initPps: Int? = null

    /**
     * Stays -1 until a reading is set, then takes that reading's rowid.
     */
    var rowId: Int = -1
        private set

    var pps = ObservableField<Int>()

    val vitalSignRowId: MutableLiveData<Int>
        get() = repo.getVitalSignReadingsRowID()

    var ppsError = MutableLiveData<Boolean>()

    var liveRowId = MutableLiveData<Int>()

    var showHistoryData = MutableLiveData<Boolean>()

    var chipGroupLiveData = MutableLiveData<Int>()

    /**
     * Written only by onValidatePps; it stays -1 until that is first called.
     */
    var currentPps = -1
        private set

    var validateOnPps = MutableLiveData<Boolean>()

    init {
        initBase(repo, VitalSigns.PPS.TypeCode)
    }

    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    fun createSetNewReadings(vitalCode: String, encounterId: Int) {
        setVitalSignReadings(VitalSignReadings(vitalCode, encounterId))
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        ppsReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        ppsReadings = vitalSignReadings

        ppsReadings?.let { vitalSignValue ->
            vitalSignValue.getreading()?.let { reading ->
                val value: String? = VitalSignsBaseHelper.getXmlValue(vitalSignValue, "value")
                // Assumes the stored reading carries an integer "value" element, e.g. "40" becomes
                // 40.
                val tempValue = Integer.parseInt(value!!)
                initPps = tempValue
                // postValue delivers on the main thread later, so the chip group shows the loaded
                // percentage after this call returns.
                chipGroupLiveData.postValue(tempValue)
            }

            rowId = vitalSignValue.rowid
            // Re-evaluated on every load because the max button depends on the vital-sign code of
            // the current reading.
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    /**
     * Example: loaded 60 and current 60 gives false; loaded 60 and current 70 gives true.
     */
    override fun isDirty(): Boolean = pps.get() != initPps

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // When not everything could be collected, an empty entry is skipped without posting an
        // error; otherwise an empty entry raises ppsError.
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
        ppsReadings?.setvstime(time)
        ppsReadings?.setvsdate(date)
    }

    override fun isValid(): Boolean
        = pps.get() != null

    override fun showError() {
        // Posts true only when no percentage is chosen.
        ppsError.postValue(!isValid())
    }

    private fun saveVitalSignReadings() {
        ppsReadings?.let { vitalSignValue ->
            vitalSignValue.setreading(constructReadingString())
            val pcState = repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(vitalSignValue)
        }
    }

    private fun constructReadingString(): String {
        // Only reached through isValid(), so `pps` is non-null. For example, 50 gives
        // "<reading><value>50</value></reading>".
        val ppsValue = pps.get().toString() + ""
        val mask = ""
        return java.lang.String.format(PPSReadingFormat, ppsValue, mask)
    }

    fun onPps(ppsPercentage: Int) {
        resetError()
        // Choosing the percentage that is already selected clears the selection
        val current = pps.get()?.let { PalliativePerformanceScale.getByValue(it) }
        // Example: with 50 selected, onPps(50) clears to null, while onPps(30) selects 30.
        val selected = if (current != null && ppsPercentage == current.percentage) null else PalliativePerformanceScale.getByValue(ppsPercentage)
        pps.set(selected?.percentage)
    }

    override fun onClearClicked() {
        // Unlike the pain screen, this re-posts the current percentage to the chip group instead
        // of -1, and only when one is chosen.
        if (pps.get() != null) {
            chipGroupLiveData.postValue(pps.get()!!)
        }
        ppsError.postValue(false)
        resetError()
    }

    /**
     * Stores the value for currentPps, then signals observers of validateOnPps; pps itself is
     * unchanged.
     */
    fun onValidatePps(value: Int) {
        currentPps = value
        validateOnPps.postValue(true)
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(ppsReadings?.getvitalsigncode())

    override fun isNewEmptyVitalSign(): Boolean
        = pps.get() == null

    override fun onMaxExceededChanged() {}
    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> = repo.backgrounProcessCompleted

    override fun resetError() {
        ppsError.postValue(false)
    }

    override fun getViewData(): ViewDataVitalSignPPS
        {
            val vsData = ViewDataVitalSignPPS(vitalSignCode)
            vsData.mInitPps = initPps
            vsData.mCurrentPps = pps.get()
            return vsData
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        val vsData = viewData as ViewDataVitalSignPPS
        initPps = vsData.mInitPps
        // Current percentage goes back through the chip group rather than straight into pps.
        chipGroupLiveData.postValue(vsData.mCurrentPps)
    }

    companion object {
        /**
         * Slot 1 takes the value and slot 2 the mask, which constructReadingString always passes
         * as empty.
         */
        private val PPSReadingFormat = "<reading><value>%1\$s</value>%2\$s</reading>"
    }
}
