/*
 * A view model for one girth reading being edited. It holds a value and a unit in two-way
 * ObservableFields, and the unit is also posted to chipGroupLiveData for the unit chips.
 * setVitalSignReadings parses value and unit out of the reading's stored XML and keeps them as the
 * baseline that isDirty compares against. Saving first runs isValid, which clears errors, then
 * builds the XML with constructReadingString and passes the reading to the repository; when
 * validation fails, showError sets the message and the chip error flag. getViewData and
 * restoreViewData carry both baseline and current values across recreation.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignGirth
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.SAXException

@Open class VitalSignsGirthViewModel @Inject constructor(val repo: VitalSignsRepository)  : VitalSignsBaseViewModel(){

    /**
     * The reading being edited; null until setVitalSignReadings or createNewSaveVitalSignReadings
     * runs, and while it is null the time, date and save calls do nothing.
     */
    var girthReadings: VitalSignReadings ? = null
    private val inch = "IN"
    private val centimeter = "CM"
    /**
     * Stays -1 until a reading is loaded, then takes that reading's rowid, or 0 when the rowid is
     * null.
     */
    private var rowId = -1
    /**
     * Baseline values for isDirty, saved and restored through the view data.
     */
    private var initGirth = ""
    private var initUom = ""

    /**
     * showError reads this posted unit, not uom, to decide whether the chips show an error.
     */
    val chipGroupLiveData: MutableLiveData<String> = MutableLiveData()
    val girthValue = ObservableField("")
    val uom = ObservableField("")
    val resultErrorMessage = ObservableField("")
    var girthChipError: MutableLiveData<Boolean> = MutableLiveData()
    var showHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    var liveRowId: MutableLiveData<Int> = MutableLiveData()

    init {
        initBase(repo, VitalSigns.GIRTH.TypeCode)
    }


    fun getVitalSigns(): LiveData<List<VitalSignReadings>> {
        return repo.getVitalSigns()
    }

    fun getVitalSignRowId(): MutableLiveData<Int> {
        return repo.getVitalSignReadingsRowID()
    }

    fun getChipData(): LiveData<String> {
        return chipGroupLiveData
    }

    fun getChipErrorState(): MutableLiveData<Boolean> {
        return girthChipError
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        girthReadings?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        girthReadings = vitalSignReadings
        girthReadings?.apply {
            setLWState(LWBase.LWStates.NEW)
            // Value and unit are parsed only when the reading carries a stored reading string;
            // otherwise the baseline keeps its earlier contents.
            vitalSignReadings.getreading()?.let {
                initGirth = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value")
                initUom = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "uom")
            }
            girthValue.set(initGirth)
            uom.set(initUom)
            // The label is needed because inside apply the receiver is the reading, not the view
            // model.
            this@VitalSignsGirthViewModel.chipGroupLiveData.postValue(initUom)
            rowId = vitalSignReadings.rowid ?: 0
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    fun getGirthVitalSignReadings(): VitalSignReadings? {
        return this.girthReadings
    }

    @Open
    fun getVitalSignGirth(listVitalSignReadings: List<VitalSignReadings>?, position: Int): VitalSignReadings? {
        // A null list or a position at or past the end gives null instead of an index error.
        if(listVitalSignReadings != null && position < listVitalSignReadings.size) {
            return listVitalSignReadings[position]
        }
        return null
    }

    @Open
    fun getLatestReadingGirthValue(): String? {
        return girthValue.get() ?: ""
    }

    @Open
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun getXmlValue(vitalSignReadings: VitalSignReadings, nodeName: String): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName) ?: ""
    }

    @Open
    fun isInchUOM(): Boolean {
        // Inches match in any letter case, so "in" counts, while centimeters must match "CM"
        // exactly.
        return uom.get()?.lowercase(Locale.ROOT) == inch.lowercase(Locale.ROOT)
    }

    @Open
    fun isCentimeterUOM(): Boolean {
        return uom.get() == centimeter
    }

    fun getTypeCode(): String {
        return VitalSigns.GIRTH.TypeCode
    }

    fun onInchChipClicked() {
        uom.set(inch)
        chipGroupLiveData.postValue(inch)
    }

    fun onCentimeterChipChecked() {
        uom.set(centimeter)
        chipGroupLiveData.postValue(centimeter)
    }

    open override fun isDirty(): Boolean {
        // A value change always makes the form dirty, but a unit change counts only when value and
        // unit are not both empty; for example, a baseline of 30/CM switched to 30/IN is dirty
        // through the unit clause.
        return ( (!(girthValue.get() == initGirth))  || (!(uom.get() == initUom) && !isNewEmptyVitalSign()))
    }

    fun deleteVitals(position: Int) {
        repo.deleteVitalSigns(position)
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    fun createNewSaveVitalSignReadings(vitalSignCode: String, encounterId:Int) {
        girthReadings = VitalSignReadings(vitalSignCode, encounterId)
        girthReadings?.setLWState(LWBase.LWStates.NEW)
        // The csvid comes from the current visit in the repository's state.
        girthReadings?.setcsvid(repo.getPcState().Visit.csvID)
        girthReadings?.setLWState(LWBase.LWStates.NEW)
    }

    @Open
    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    // Builds the XML reading stored with the vital sign.
    fun constructReadingString(): String {
        // For value "32" and unit "IN" this yields
        // <reading><value>32</value><uom>IN</uom></reading>.
        return String.format(
            "<reading><value>%1\$s</value>%2\$s</reading>",
            girthValue.get(), "<uom>" + uom.get() + "</uom>"
        )
    }

    @Open
    private fun isUomEmpty(): Boolean {
        return uom.get()==""
    }

    open override fun saveVitalSignReadings(unableToCollectAll: Boolean) {

        // When not all vitals can be collected, invalid input is skipped silently and no error is
        // shown.
        if(unableToCollectAll){
            if(isValid()){
                saveVital()
            }
            return
        }

        if (isValid()) {
            saveVital()
        } else {
            showError()
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        girthReadings?.setvstime(time)
        girthReadings?.setvsdate(date)
    }

    override fun showError() {
        VitalSignValidator.setErrorMessageForVital(girthValue, resultErrorMessage)
        // The chip error is raised only when the posted unit is neither IN nor CM, for example
        // empty after onClearClicked.
        if(chipGroupLiveData.value == inch || chipGroupLiveData.value == centimeter) {
            girthChipError.postValue(false)
        } else {
            girthChipError.postValue(true)
        }

    }

    override fun resetError() {
        resultErrorMessage.set("")
        girthChipError.postValue(false)
    }


    @Open
    private fun saveVital() {
        girthReadings?.let { vital ->
            vital.setreading(constructReadingString())
            repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(vital)
        }
    }

    override fun onMaxExceededChanged() {
        TODO("Not yet implemented")
    }

    override fun onClearClicked() {
        girthValue.set("")
        uom.set("")
        chipGroupLiveData.postValue("")
        resetError()
    }

    override fun isNewEmptyVitalSign(): Boolean {
        return (girthValue.get() == "" && uom.get() == "")
    }

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun isValid(): Boolean {
        // Errors are cleared before the check, so a failed check shows nothing until showError
        // runs.
        resetError()
        return VitalSignValidator.isValueValid(girthValue) && !isUomEmpty()
    }

    fun getRowId(): Int {
        return rowId
    }

    override fun getViewData() : ViewDataVitalSignGirth {
        val viewData = ViewDataVitalSignGirth(vitalSignCode)

        viewData.mInitGirth = initGirth
        viewData.mInitUom = initUom
        viewData.mCurrentGirth = girthValue.get() ?: ""
        viewData.mCurrentUom = uom.get() ?: ""

        return viewData
    }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // Passing view data of another subclass throws a ClassCastException here.
        val girthViewData = viewData as ViewDataVitalSignGirth

        initGirth = girthViewData.mInitGirth
        initUom = girthViewData.mInitUom
        girthValue.set(girthViewData.mCurrentGirth)

        // The unit goes back through the chip handlers so chipGroupLiveData is updated as well;
        // any other unit string leaves uom as it was.
        if(girthViewData.mCurrentUom == inch) {
            onInchChipClicked()
        } else if(girthViewData.mCurrentUom == centimeter) {
            onCentimeterChipChecked()
        }

        resetError()
    }

    fun getViewDisabledAlpha(): Float {
        return 0.5f
    }

    fun getViewEnabledAlpha(): Float {
        return 1.0f
    }

    /**
     * Always false, so setVitalSignReadings always turns the max button off.
     */
    override fun isMaxEnabled(): Boolean
        = false
}
