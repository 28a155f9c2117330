/*
 * Lets the user pick one Karnofsky performance score from a chip group. The pick is stored as an
 * XML reading. Loading a reading parses its XML value into a baseline and posts that score to
 * chipGroupLiveData; it does not set the current selection. The current selection changes only
 * through onKarnofsky, which toggles it, and through restoreViewData. Saving requires a selection
 * and writes it back as a small XML string through the repository. The view data carries both
 * scores across a view rebuild.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignKarnofsky
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.Karnofsky
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import javax.inject.Inject

class VitalSignsKarnofskyViewModel @Inject constructor(val repo: VitalSignsRepository) : VitalSignsBaseViewModel(){

    var karnofskyReadings: VitalSignReadings? = null

    /**
     * Baseline score parsed from a loaded reading; isDirty compares the selection against it.
     */
    private var initKarnofsky: Int? = null

    var rowId = -1
        private set

    var karnofsky: ObservableField<Int?> = ObservableField()
    var karnofskyError = MutableLiveData<Boolean>()
    fun getVitalSignRowId() = repo.getVitalSignReadingsRowID()

    var liveRowId: MutableLiveData<Int> = MutableLiveData()

    var showHistoryData = MutableLiveData<Boolean>()

    /**
     * Carries scores for the chip group to reflect: the loaded score, a restored score, or the
     * current score re-posted on clear.
     */
    var chipGroupLiveData = MutableLiveData<Int?>()

    init {
        initBase(repo, VitalSigns.KARNOFSKY.TypeCode)
    }

    fun createSetNewReadings(vitalCode: String){
        setVitalSignReadings(
            VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID)
        )
    }
    /**
     * Variant for callers that supply the encounter id instead of taking it from the repository's
     * PC state.
     */
    fun createSetNewReadings(vitalCode: String, encounterId:Int){
        setVitalSignReadings(
            VitalSignReadings(vitalCode, encounterId)
        )
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        karnofskyReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        karnofskyReadings = vitalSignReadings

        // Only a reading that holds data sets the baseline. Its XML value must parse as an Int, or
        // toInt throws NumberFormatException.
        karnofskyReadings?.let { readings ->
            readings.getreading()?.let { _ ->
                 initKarnofsky = VitalSignsBaseHelper.getXmlValue(readings, "value").toInt().also {
                     chipGroupLiveData.postValue(it)
                 }
            }
            rowId = readings.rowid
            // The max button state follows the vital sign code of the new reading.
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    override fun isDirty(): Boolean {
        return karnofsky.get() != initKarnofsky
    }
    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // Same rule as the other vital screens: invalid input is silently skipped when
        // unableToCollectAll is set, and otherwise flagged.
        if(unableToCollectAll)
           if(isValid()) saveVitalSignReadings() else Unit
        else
            if(isValid()) saveVitalSignReadings() else showError()
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        karnofskyReadings?.setvstime(time)
        karnofskyReadings?.setvsdate(date)
    }

    override fun isValid(): Boolean {
        // Any selected score counts as valid; there is no range check.
        return karnofsky.get() != null
    }

    override fun showError() {
        karnofskyError.postValue(!isValid())
    }

    private fun saveVitalSignReadings() {
        // Reached only after isValid passes, so karnofsky is non-null when it is formatted.
        karnofskyReadings?.let { readings->
            readings.setreading(constructReadingString())
            repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(readings)
        }
    }

    /**
     * For a score of 70 this yields <reading><value>70</value></reading>; the second placeholder
     * receives an empty string, so nothing follows the value.
     */
    private fun constructReadingString(): String = String.format("<reading><value>%1\$s</value>%2\$s</reading>", karnofsky.get().toString(),"")


    fun onKarnofsky(karnofskyPercentage: Int) {
        resetError()

        // A current score that Karnofsky.getByValue cannot map is treated as no selection.
        val currentKarnofsky = karnofsky.get()?.let { Karnofsky.getByValue(it) }

        // Selecting the already selected value clears the selection
        val selectedKarnofsky =
            if (currentKarnofsky == null || !(karnofskyPercentage == currentKarnofsky.performance))
                // A percentage that getByValue does not recognise also yields null, which clears
                // the selection.
                Karnofsky.getByValue(karnofskyPercentage)
            else
                null

        karnofsky.set(selectedKarnofsky?.performance)
    }

    override fun onClearClicked() {
        // Does not null karnofsky itself. It re-posts the current score to chipGroupLiveData and
        // posts false to the error flag twice, once directly and once through resetError.
        if (karnofsky.get() !=null) chipGroupLiveData.postValue(karnofsky.get()!!)
        karnofskyError.postValue(false)
        resetError()
    }

    override fun isMaxEnabled(): Boolean = UIUtilities.isVitalSignMaxEnabled(karnofskyReadings?.getvitalsigncode())

    /**
     * Emptiness here depends on the selection, not on the row id.
     */
    override fun isNewEmptyVitalSign() = karnofsky.get() ==null
    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun onMaxExceededChanged() {

    }
    override fun resetError() {
        karnofskyError.postValue(false)
    }

    override fun getViewData() = ViewDataVitalSignKarnofsky(vitalSignCode).also{
        it.mInitKarnofsky = initKarnofsky
        it.mCurrentKarnofsky = karnofsky.get()
    }

    override fun restoreViewData(viewData: ViewDataVitalSign){
        (viewData as ViewDataVitalSignKarnofsky).apply {
            initKarnofsky = mInitKarnofsky
            karnofsky.set(mCurrentKarnofsky)
        }.also { chipGroupLiveData.postValue(karnofsky.get()) }
    }
}
