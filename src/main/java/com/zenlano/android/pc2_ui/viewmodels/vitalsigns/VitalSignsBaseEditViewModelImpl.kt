/*
 * Edits a single vital sign reading and keeps its loaded text (initValue) and edited text
 * (currentValue) in observable fields for the UI. The reading comes either from
 * setVitalSignReadings, which adopts an existing record, or from loadData and
 * createNewVitalSignReadings, which build a blank one for the current visit. On save, currentValue
 * is validated, wrapped in a reading XML string and passed to the repository. isDirty compares the
 * loaded text with the value parsed back out of that XML. getViewData and restoreViewData carry
 * both texts across recreation.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.GeneralUtilities
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import java.io.IOException
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException

import org.xml.sax.SAXException

open class VitalSignsBaseEditViewModelImpl @Inject constructor(val repo: VitalSignsRepository) : VitalSignsBaseViewModel() {
    /**
     * Set only by setVitalSignReadings and exposed read-only through rowId.
     */
    var mRowId: Int? = null
    var vitalReading: VitalSignReadings? = null
    /**
     * Holds 'Y' or 'N'; onMaxExceededChanged toggles it and onClearClicked resets it to 'N'.
     */
    val maxButton = ObservableField('N')

    /**
     * Fetched from the repository on each access rather than cached here.
     */
    val vitalSignRowId: MutableLiveData<Int>
        get() = repo.getVitalSignReadingsRowID()
    val rowId: Int?
        get() = mRowId
    val liveRowId: MutableLiveData<Int> = MutableLiveData()
    val maxButtonLiveData: MutableLiveData<Char> = MutableLiveData()
    val showHistoryData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * An empty string here is what isNewEmptyVitalSign treats as a reading with no loaded value.
     */
    var initValue: ObservableField<String> = ObservableField("")
    var currentValue: ObservableField<String> = ObservableField("")

    var valueErrorMessage: ObservableField<String> = ObservableField()

    /**
     * Builds a new reading only when none is set, so one adopted through setVitalSignReadings is
     * kept.
     */
    open fun loadData(vitalSign: VitalSigns) {
        if (vitalReading == null) {
            createNewVitalSignReadings(vitalSign.TypeCode)
        }
    }

    fun getVitalSigns(): LiveData<List<VitalSignReadings>> {
        return repo.getVitalSigns()
    }

    /**
     * Wraps a new LiveData on each access, holding the XML value tag of the reading, or
     * GeneralUtilities.emptyVitalSignValue when there is no reading or no reading text.
     */
    val latestReadingValue: LiveData<String>
        @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
        get() = if (vitalReading?.getreading() != null)
            MutableLiveData(VitalSignsBaseHelper.getXmlValue(vitalReading, GeneralUtilities.valueXmlTag)) else MutableLiveData(GeneralUtilities.emptyVitalSignValue)

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    override fun isDirty(): Boolean {
        // saveVital overwrites the reading XML with currentValue, so this compares the loaded text
        // against whatever was last written.
        return initValue.get() != latestReadingValue.value
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun onMaxExceededChanged() {
        // Switching to 'Y' also clears currentValue, so the max flag is never saved together with
        // a typed number.
        if (maxButton.get() != 'N') {
            maxButton.set('N')
        } else {
            maxButton.set('Y')
            // Sends one more change notification after the one that set already raised.
            maxButton.notifyChange()
            currentValue.set("")
        }
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {

        // When not all values could be collected, an invalid value is skipped without showing an
        // error; otherwise an invalid value shows one.
        if(unableToCollectAll){
            if(isValid()) {
                saveVital()
            }
        }
        else {
            if (isValid())
                saveVital()
            else
                showError()
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        // Date and time are applied only when a reading exists.
        vitalReading?.let { it.setvstime(time) }
        vitalReading?.let { it.setvsdate(date) }
    }

    private fun saveVital() {
        vitalReading?.let {
            // For example, currentValue "35.5" produces "<reading><value>35.5</value></reading>",
            // because the second placeholder receives an empty string.
            val value = String.format("<reading><value>%1\$s</value>%2\$s</reading>", "" + currentValue.get(), "")
            it.setreading(value)
            // A reading with no initial value keeps its NEW state rather than being marked
            // CHANGED.
            if (isNewEmptyVitalSign().not()) it.setLWStateForced(LWBase.LWStates.CHANGED)
            if(vitalReading?.getvitalsigncode() == VitalSigns.HEADCIRC.TypeCode) {
                // Head circumference must parse as a number: "35.5" is saved with 35.5, while
                // "abc" gives null and nothing is saved.
                val headCurcumVal = currentValue.get()?.toDoubleOrNull()

                if (headCurcumVal != null) {
                    repo.saveNewVitalSignReadingsToDb(vitalReading ?: VitalSignReadings(), headCurcumVal)
                }
            }
            else{
                // All other vital signs pass -1 as the numeric argument.
                repo.saveNewVitalSignReadingsToDb(vitalReading ?: VitalSignReadings(), -1)
            }

        }
    }

    /**
     * Sets the same defaults as the overload below, but does not call initBase.
     */
    fun createNewVitalSignReadings() {
        vitalReading = VitalSignReadings()
        vitalReading!!.setalertid(0)
        vitalReading!!.setcsvid(repo.getPcState().Visit.getCsvID())
        vitalReading!!.setLWState(LWBase.LWStates.NEW)
        vitalReading!!.setvitalsigncode(vitalReading?.getvitalsigncode())
        vitalReading!!.settimeofreading(HDateTime())
        vitalReading!!.setvspmax(-1.0)
        vitalReading!!.setvspmin(-1.0)
        vitalReading!!.setencounterid(-1)
    }
    /**
     * The new reading is in NEW state, tied to the current visit's csv id and stamped with the
     * current time, and initBase then runs with the given code.
     */
    fun createNewVitalSignReadings(vitalCode: String) {
        vitalReading = VitalSignReadings()
        vitalReading!!.setalertid(0)
        vitalReading!!.setcsvid(repo.getPcState().Visit.getCsvID())
        vitalReading!!.setLWState(LWBase.LWStates.NEW)
        vitalReading!!.setvitalsigncode(vitalCode)
        vitalReading!!.settimeofreading(HDateTime())
        vitalReading!!.setvspmax(-1.0)
        vitalReading!!.setvspmin(-1.0)
        vitalReading!!.setencounterid(-1)
        initBase(repo, vitalCode)
    }

    /**
     * An adopted reading is forced to NEW state. initValue is refreshed only when the reading text
     * is non-empty, otherwise the earlier initValue stays. currentValue always starts as a copy of
     * initValue.
     */
    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        vitalReading = vsr
        vitalReading?.let{
            vitalReading!!.setLWState(LWBase.LWStates.NEW)
            if(!vitalReading!!.getreading().isNullOrEmpty())
            {
                mRowId = vsr.getROWID()
                initValue.set(VitalSignsBaseHelper.getXmlValue(vitalReading, "value"))
            }

            currentValue.set(initValue.get())
            mRowId = vsr.getROWID()
            isMaxButtonEnabled.set(isMaxEnabled())
            initBase(repo, it.getvitalsigncode())
        }

    }

    override fun onClearClicked() {
        maxButton.set('N')
        // Posts 'C' so observers can tell a clear apart from the 'Y'/'N' toggle.
        maxButtonLiveData.postValue('C')
        currentValue.set("")
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(vitalReading?.getvitalsigncode())
    override fun isNewEmptyVitalSign(): Boolean
        = initValue.get() == ""

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun isValid(): Boolean
        {
            // Only currentValue is checked; the max flag is ignored.
            return VitalSignValidator.isValueValid(currentValue)
        }

    override fun showError() {
        // The message is written into valueErrorMessage, which the UI observes.
        VitalSignValidator.setErrorMessageForVital(currentValue, valueErrorMessage)
    }

    override fun resetError() {
        valueErrorMessage.set("")
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
       vitalReading?.let { it.settimeofreading(timeOfReadings) }
    }

    override fun getViewData(): ViewDataVitalSign
        {
            // Null texts are stored as empty strings.
            return ViewDataVitalSign(vitalSignCode).apply {
                mInitValue = initValue.get() ?: ""
                mCurrentValue = currentValue.get() ?: ""
            }
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // Restores both texts but leaves vitalReading and maxButton unchanged.
        initValue.set(viewData.mInitValue)
        currentValue.set(viewData.mCurrentValue)
    }
}
