/*
 * Backs a temperature vital-sign form. Construction runs repository loading and base setup on an
 * IO context, then posts isInitialized. A VitalSignReadings record is bound into observable value,
 * method and max-exceeded fields, and its starting values are kept as a baseline for dirty checks.
 * Saving validates the fields, writes them back into the record as a reading XML string and
 * persists it through the repository. A record must be bound by setVitalSignReadings,
 * createSetNewReadings or createNewSaveVitalSignReadings first, because saving and date or time
 * updates do nothing while none is bound.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignTemp
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.GeneralUtilities
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VitalSignsTemperatureViewModel @Inject constructor(
    val repo: VitalSignsRepository
) : VitalSignsBaseViewModel() {

    private val LOG_TAG = "VitalSignsTeperatureViewModel"
    private val TYPE_ID = "typeid"

    /**
     * Stays -1 until setVitalSignReadings copies the bound record's rowid.
     */
    private var rowId = -1
    /**
     * These baselines are filled on bind or restore, and isDirty compares the current fields
     * against them.
     */
    private var initTemperature = ""
    private var initMethod = ""
    private var vitalSignReadings: VitalSignReadings? = null
    private var hasDataChanged = false

    /**
     * Holds 'Y' or 'N' for the max-exceeded toggle and is written into the record on save.
     */
    var maxButton = ObservableField('N')
    var selected = MutableLiveData<VitalSignReadingsAction>()

    var temperatureValue = ObservableField<String>("")
    var methodErrorValue = ObservableField<String>("")
    var resultErrorValue = ObservableField<String>("")
    var method = ObservableField<String>("")
    var liveRowId = MutableLiveData<Int>()
    var maxButtonLiveData: MutableLiveData<Char> = MutableLiveData()
    var showHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // The work runs off the main thread, so the flag goes out through postValue, and failures
        // go to coroutineExceptionHandler.
        viewModelScope.launch(coroutineExceptionHandler) {
            withContext(ioCoroutineContext) {
                repo.loadTempTypes()
                initBase(repo, getTypeCode())
                isInitialized.postValue(true)
            }
        }
    }

    fun getTempVitalSignReadings(): VitalSignReadings? = vitalSignReadings

    fun getVitalSigns(): LiveData<List<VitalSignReadings>> {
        return repo.getVitalSigns()
    }

    /**
     * An index at or past the end of the list gives null instead of throwing.
     */
    fun getVitalSignTemperature(listVitalSignReadings: List<VitalSignReadings>, position: Int): VitalSignReadings? {
        return if (position < listVitalSignReadings.size)
            listVitalSignReadings[position]
        else
            null
    }

    /**
     * Checks run in order: a 'Y' max flag returns the max-exceeded marker even when a reading
     * exists; otherwise a present reading returns its value node; otherwise the empty marker is
     * returned.
     */
    fun getLatestReadingTemperatureValue(vitalSignReadings: VitalSignReadings?): String {
        vitalSignReadings?.let {
            it.getinstrumentmaxexceeded()?.let {
                if (it == 'Y') {
                    return GeneralUtilities.getMaxExceededVitalSignReadingValue()
                }
            }
            it.getreading()?.let {
                return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value")
            }
        }
        repo.getTemperatureTypes()

        return GeneralUtilities.getEmptyVitalSignValue()
    }

    fun getTypeCode(): String {
        return VitalSigns.TEMP.TypeCode
    }

    fun getTemperatureTypes(): List<String> {
        return repo.getTemperatureTypes()
    }

    /**
     * Follows the same order as getLatestReadingTemperatureValue, but returns the display marker
     * for max-exceeded and the typeid node for a reading.
     */
    fun getVitalSignTemperatureType(vitalSignReadings: VitalSignReadings?): String? {
        vitalSignReadings?.let {
            it.getinstrumentmaxexceeded()?.let {
                if (it == 'Y') {
                    return GeneralUtilities.getMaxExceeedVitalSignDisplayValue()
                }

            }
            it.getreading()?.let {
                return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, TYPE_ID)
            }
        }

        return GeneralUtilities.getEmptyVitalSignValue()
    }

    fun isMaxExceeded(vitalSignReadings: VitalSignReadings?): Boolean {
        if (vitalSignReadings != null) {
            vitalSignReadings.getinstrumentmaxexceeded()?.let {
                if (it == 'Y') return true
            }
        }
        return false
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        vitalSignReadings?.let {
            it.settimeofreading(timeOfReadings)
        }
    }

    /**
     * Binding always marks the record NEW and resets both baselines to empty before refilling them
     * from the reading XML, so a record without a reading shows blank fields.
     */
    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        vitalSignReadings = vsr
        vitalSignReadings?.let {
            with(it) {
                setLWState(LWBase.LWStates.NEW)
                initTemperature = ""
                initMethod = ""
                this.getreading()?.let {
                    initTemperature = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value")
                    val tId = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, TYPE_ID) ?: ""
                    // A non-negative typeid, for example 2, is looked up as a method name through
                    // the repository, and a negative one leaves the method empty.
                    initMethod = if (Integer.parseInt(tId) >= 0) {
                        repo.getTemperatureMeasureType(Integer.parseInt(VitalSignsBaseHelper.getXmlValue(vitalSignReadings, TYPE_ID)))
                    } else
                        ""
                }
                temperatureValue.set(initTemperature)
                method.set(initMethod)
                maxButton.set(it.getinstrumentmaxexceeded())
                rowId = it.rowid.toInt()
            }
        }
        // Whether the max toggle is enabled depends on the bound record's vital sign code.
        isMaxButtonEnabled.set(isMaxEnabled())
    }

    /**
     * A changed value, method or max-exceeded state counts as dirty only while the form is not
     * back in its new-empty state, so clearing every field reports no unsaved change.
     */
    override fun isDirty(): Boolean {
        if (temperatureValue.get() != initTemperature)
            return !isNewEmptyVitalSign()
        else
            if (method.get() != initMethod)
                return !isNewEmptyVitalSign()
            else
                if ((maxButton.get() ?: 'N') != (vitalSignReadings?.getinstrumentmaxexceeded() ?: 'N'))
                    return !isNewEmptyVitalSign()

        return false
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    /**
     * Turning max-exceeded on clears the value and the method. notifyChange makes the bound views
     * refresh, and the posted flag lets observers react to the new state.
     */
    override fun onMaxExceededChanged() {
        if (maxButton.get() == 'N') {
            maxButton.set('Y')
            maxButton.notifyChange()
            temperatureValue.set("")
            method.set("")

        } else {
            maxButton.set('N')
        }
        maxButtonLiveData.postValue(maxButton.get())
    }

    /**
     * Both paths save only a valid form. Only the normal path shows errors, so with
     * unableToCollectAll an invalid form is left unsaved without messages.
     */
    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        if (unableToCollectAll) {
            if (isValid())
                saveVital()
        } else
            if (isValid())
                saveVital()
            else
                showError()
    }


    override fun saveVitalSignDateTime(date: String, time: String) {
        vitalSignReadings?.let {
            it.setvstime(time)
        }
        vitalSignReadings?.let {
            it.setvsdate(date)
        }
    }

    /**
     * Marks the method as required when it is empty, and lets the validator write the value error
     * when the value fails, so both can show at once.
     */
    override fun showError() {
        if (isMethodEmpty() && !isDataValid()) {
            methodErrorValue.set("Required")
            VitalSignValidator.setErrorMessageForVital(temperatureValue, resultErrorValue)
        } else if (isMethodEmpty()) {
            methodErrorValue.set("Required")
        } else if (!isDataValid()) {
            VitalSignValidator.setErrorMessageForVital(temperatureValue, resultErrorValue)
        }
    }

    override fun resetError() {
        methodErrorValue.set("")
        resultErrorValue.set("")
    }

    /**
     * An empty form is saved with state NEW and any other with CHANGED, and nothing happens when
     * no record is bound.
     */
    private fun saveVital() {
        vitalSignReadings?.let {
            with(it) {
                this.setreading(constructReadingString())
                this.setinstrumentmaxexceeded(maxButton.get())

                if (isNewEmptyVitalSign()) setLWState(LWBase.LWStates.NEW) else setLWState(LWBase.LWStates.CHANGED)

                repo.getPcState()
                repo.saveNewVitalSignReadingsToDb(vitalSignReadings = it)
            }

        }
    }

    /**
     * The method name is mapped to a type id by the repository. An empty or non-numeric value
     * becomes 0.0, so "37.5" with id 3 gives
     * <reading><value>37.5</value><typeid>3</typeid></reading>, and "" gives a value of 0.0.
     */
    fun constructReadingString(): String {
        val temperatureTypeId = repo.getTemperatureTypeId(method.get().toString())
        val value = temperatureValue.get()?.toDoubleOrNull() ?: 0.0
        return String.format("<reading><value>%1\$s</value>%2\$s</reading>", "$value", "<typeid>$temperatureTypeId</typeid>")
    }


    /**
     * Posts 'C', not the new 'N', so observers can tell a full clear apart from switching the
     * toggle off.
     */
    override fun onClearClicked() {
        method.set("")
        temperatureValue.set("")
        maxButton.set('N')
        maxButtonLiveData.postValue('C')
        resetError()
    }

    override fun isMaxEnabled(): Boolean {
        return UIUtilities.isVitalSignMaxEnabled(vitalSignReadings?.getvitalsigncode())
    }

    /**
     * A null field does not count as empty here, since each field is compared directly with "" or
     * 'N'.
     */
    override fun isNewEmptyVitalSign(): Boolean {
        if (method.get() == "" && temperatureValue.get() == "" && maxButton.get() == 'N')
            return true

        return false
    }

    fun isMethodEmpty(): Boolean {
        return method.get() == ""
    }

    fun isDataValid(): Boolean {

        return VitalSignValidator.isValueValid(temperatureValue)
    }

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    /**
     * Earlier errors are cleared first. The form is valid when max-exceeded is on, or when a
     * method is chosen and the value passes the validator.
     */
    override fun isValid(): Boolean {
        resetError()
        return maxButton.get() == 'Y' || !(isMethodEmpty() || !isDataValid())
    }

    /**
     * A missing node comes back as "" rather than null.
     */
    fun getXmlValue(vitalSignReadings: VitalSignReadings, nodeName: String): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName) ?: ""
    }

    /**
     * A null method gives the string "null", because toString is called on the nullable value.
     */
    fun getTemperatureMeasureType(): String {
        return method.get().toString()
    }

    fun getTemperatureMeasure(): String {
        return temperatureValue.get().toString()
    }

    /**
     * Creates a NEW record tagged with the current visit's csvID, but does not touch the form
     * fields or baselines, unlike createSetNewReadings.
     */
    fun createNewSaveVitalSignReadings(vitalSignCode: String, encounterId: Int) {

        vitalSignReadings = VitalSignReadings(vitalSignCode, encounterId)

        vitalSignReadings?.let { it.setLWState(LWBase.LWStates.NEW) }
        vitalSignReadings?.setcsvid(repo.getPcState().Visit.csvID)

        vitalSignReadings?.also { it.setLWState(LWBase.LWStates.NEW) }
    }

    /**
     * Builds a record for the current encounter and binds it through setVitalSignReadings, which
     * resets the form from it.
     */
    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    fun getCurrentVitalReadings(): VitalSignReadings? {
        return vitalSignReadings
    }

    /**
     * Snapshots the baselines and current fields, turning nulls into "" and 'N', so
     * restoreViewData can rebuild the form later.
     */
    override fun getViewData(): ViewDataVitalSignTemp {
        return ViewDataVitalSignTemp(vitalSignCode).apply {
            mInitValue = initTemperature
            mInitMethod = initMethod
            mCurrentValue = temperatureValue.get() ?: ""
            mCurrentMethod = method.get() ?: ""
            mMaxButton = maxButton.get() ?: 'N'
        }
    }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // Any other ViewDataVitalSign subtype fails this cast with ClassCastException. The bound
        // record itself is not restored, only the form state.
        viewData as ViewDataVitalSignTemp
        initTemperature = viewData.mInitValue
        initMethod = viewData.mInitMethod
        temperatureValue.set(viewData.mCurrentValue)
        method.set(viewData.mCurrentMethod)
        maxButton.set(viewData.mMaxButton)
        // The restored flag is posted so views watching maxButtonLiveData sync with it.
        maxButtonLiveData.postValue(maxButton.get())
    }

    /**
     * Alpha for views drawn as disabled; getViewEnabledAlpha gives full opacity.
     */
    fun getViewDisabledAlpha(): Float {
        return 0.5f
    }

    fun getViewEnabledAlpha(): Float {
        return 1f
    }

}
