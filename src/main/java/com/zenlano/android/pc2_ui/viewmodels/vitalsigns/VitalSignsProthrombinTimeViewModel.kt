/*
 * Backs a prothrombin time entry form that holds one text value. The value is read from the XML
 * reading of a VitalSignReadings record, kept as a baseline for dirty checks, and written back as
 * an XML reading through the repository. setVitalSignReadings, called directly or through
 * createSetNewReadings, must run first, because the save, time and date calls act on the held
 * readings and do nothing while they are null. getViewData and restoreViewData carry the initial
 * and current values across a rebuild of the view.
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

class VitalSignsProthrombinTimeViewModel @Inject constructor(private val repo: VitalSignsRepository)
    : VitalSignsBaseViewModel() {

    /**
     * Set only when a loaded record has a reading. For a new record it stays null, so isDirty
     * turns true as soon as the field holds anything, even an empty string.
     */
    private var initProthrombinTimeLevel: String? = null

    var prothrombinTimeReadings: VitalSignReadings? = null
    /**
     * Stays -1 until readings are assigned, then mirrors the record's ROWID.
     */
    var rowId = -1
        private set

    val vitalSignRowId: MutableLiveData<Int>
        get() = repo.getVitalSignReadingsRowID()

    var liveRowId = MutableLiveData<Int>()
    var showHistoryData = MutableLiveData<Boolean>()
    override fun showHistory() {
        showHistoryData.postValue(true)
    }


    var prothrombinTimeLevelError = ObservableField<String>()
    var prothrombinTimeLevel = ObservableField<String>()

    init {
        initBase(repo, VitalSigns.PROTH.TypeCode)
    }

    fun createSetNewReadings(vitalCode: String) {
        // Takes the encounter ID from the repository's current state; the overload below takes it
        // from the caller.
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.getEncounterID()))
    }

    fun createSetNewReadings(vitalCode: String, encounterId: Int) {
        setVitalSignReadings(VitalSignReadings(vitalCode, encounterId))
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        this.prothrombinTimeReadings = vitalSignReadings
        // A record without a reading leaves both the field and the baseline as they were.
        if (vitalSignReadings.getreading() != null) {
            prothrombinTimeLevel.set(VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value"))
            initProthrombinTimeLevel = prothrombinTimeLevel.get()
        }
        this.rowId = vitalSignReadings.getROWID()
        // Refreshed here because isMaxEnabled() reads the vital sign code from the readings just
        // assigned.
        isMaxButtonEnabled.set(isMaxEnabled())
    }

    override fun isDirty(): Boolean {
        // Plain string comparison: a baseline of "12.5" against a field of "12.50" counts as
        // dirty, and so does null against "".
        return prothrombinTimeLevel.get() != initProthrombinTimeLevel
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        prothrombinTimeReadings?.settimeofreading(timeOfReadings)
    }

    override fun isValid(): Boolean
        = VitalSignValidator.isValueValid(prothrombinTimeLevel)

    override fun showError() {
        VitalSignValidator.setErrorMessageForVital(prothrombinTimeLevel, prothrombinTimeLevelError)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // With unableToCollectAll set, invalid input is not saved and no error is shown; otherwise
        // showError marks the field.
        if (unableToCollectAll) {
            if (isValid())
                saveVitalSignReadings()
        } else {
            if (isValid())
                saveVitalSignReadings()
            else
                showError()
        }
    }

    private fun saveVitalSignReadings() {
        prothrombinTimeReadings?.let {
            // The reading is rebuilt from the current field just before the record is stored.
            it.setreading(constructReadingString())
            repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(it)
        }
    }

    /**
     * For example, a value of "14" gives "<reading><value>14</value></reading>", because the
     * second placeholder is filled with an empty string.
     */
    private fun constructReadingString(): String {
        return String.format(
                "<reading><value>%1\$s</value>%2\$s</reading>",
                prothrombinTimeLevel.get(),
                ""
        )
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        prothrombinTimeReadings?.setvsdate(date)
        prothrombinTimeReadings?.setvstime(time)
    }

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(prothrombinTimeReadings?.getvitalsigncode())

    override fun onClearClicked() {
        // Only the field is cleared and the baseline is kept, so clearing a loaded value makes the
        // form dirty.
        prothrombinTimeLevel.set(null)
        resetError()
    }

    override fun onMaxExceededChanged() {}

    override fun isNewEmptyVitalSign(): Boolean
        = prothrombinTimeLevel.get().isNullOrEmpty()

    override fun resetError() {
        prothrombinTimeLevelError.set("")
    }

    public override fun getViewData(): ViewDataVitalSign
        {
            val viewData = ViewDataVitalSign(vitalSignCode)
            // orEmpty turns a null baseline into "", so after a restore the dirty check compares
            // against "" and not null.
            viewData.mInitValue = initProthrombinTimeLevel.orEmpty()
            viewData.mCurrentValue = prothrombinTimeLevel.get().orEmpty()
            return viewData
        }

    public override fun restoreViewData(viewData: ViewDataVitalSign) {
        initProthrombinTimeLevel = viewData.mInitValue
        prothrombinTimeLevel.set(viewData.mCurrentValue)
    }

}
