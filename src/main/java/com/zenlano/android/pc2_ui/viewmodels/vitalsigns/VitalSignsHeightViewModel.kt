/*
 * Holds the height entry form for a vital-sign screen. Feet and inches are bound as observable
 * strings, combined into a total in inches, validated, and saved as a small XML reading through
 * the repository. A loaded reading fills both the fields and the baseline values that isDirty
 * compares against, and getViewData and restoreViewData carry the baseline and current values
 * across a view rebuild. heightReadings must be set first, by createNewSaveVitalSignReadings or
 * setVitalSignReadings, or saveVital does nothing. After a save, the BMI model is asked to update.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignHeight
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.Height
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import java.io.IOException
import java.util.UUID

import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException

import org.xml.sax.SAXException

class VitalSignsHeightViewModel @Inject constructor(
    private val bmiModel : BMIModel,
    val repo: VitalSignsRepository
): VitalSignsBaseViewModel() {
    private var heightReadings: VitalSignReadings? = null
    fun getHeightReadings(): VitalSignReadings? {
        return heightReadings
    }

    fun getVitalSigns(): LiveData<List<VitalSignReadings>> {
        return repo.getVitalSigns()
    }

    private var rowId: Int? = null
    fun getRowId(): Int? {
        return rowId
    }

    /**
     * Template for the stored reading. %s gets the total in inches from getVitalSignHeight, so 5
     * ft 10 in is stored as 70.
     */
    val xmlLayout = "<reading><value>%s</value></reading>"

    fun getVitalSignRowId(): MutableLiveData<Int> {
        return repo.getVitalSignReadingsRowID()

    }

    /**
     * Baseline feet text from the loaded reading or from restored view data. isDirty compares the
     * current field against it.
     */
    private var initFeet = ""

    private var initInches = ""

    /**
     * Holds 'N' or 'Y'. 'Y' marks the maximum as exceeded, is saved with the reading by saveVital,
     * and lets isValid pass with empty fields.
     */
    var maxButton: ObservableField<Char?> =
        ObservableField('N')

    var liveRowId: MutableLiveData<Int> = MutableLiveData()

    var feet: ObservableField<String> =
        ObservableField("")

    var inches: ObservableField<String> =
        ObservableField("")

    public var feetErrorMessage: ObservableField<String> =
        ObservableField("")

    public var inchesErrorMessage: ObservableField<String> =
        ObservableField("")

    /**
     * Gets 'C' when the form is cleared and the restored max value after restoreViewData.
     */
    var maxButtonLiveData: MutableLiveData<Char?> = MutableLiveData()

    var showHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        val typeCode = getTypeCode()
        initBase(repo, typeCode)
    }

    /**
     * Creates an empty reading tied to the current encounter and visit and marks it NEW, ready for
     * saveVital to fill.
     */
    fun createNewSaveVitalSignReadings(vitalSignCode: String) {
        setHeightReadings(VitalSignReadings(vitalSignCode, repo.getPcState().Encounter.encounterID))
        heightReadings?.setLWState(LWBase.LWStates.NEW)
        heightReadings?.setcsvid(repo.getPcState().Visit.csvID)
        getVitalSignHeight()
        heightReadings?.setLWState(LWBase.LWStates.NEW)
    }

    fun getHeightInFeet(): String? {
        return feet.get()
    }

    fun getHeightInInches(): String? {
        return inches.get()
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        heightReadings?.settimeofreading(timeOfReadings)
    }

    // Total height in inches; empty when no feet have been entered
    fun getVitalSignHeight(): String {
        // Inches alone never make a height: with feet empty the result is empty even if inches
        // hold a number.
        if(feet.get().isNullOrEmpty()){
            return ""
        }else if(inches.get().isNullOrEmpty()){
            // Example: feet "6" with inches empty gives 6*12 = "72".
            return (feet.get()?.toInt()?.times(12)).toString()
        } else{
            // Example: feet "5" and inches "10" give 5*12+10 = 70. toInt throws on non-numeric
            // text, so callers check the fields first.
            val feetinches = feet.get()?.toInt()?.times(12)?.plus(inches.get()?.toInt() ?: 0)
            return feetinches.toString()
        }

    }

    private fun getTypeCode(): String {
        return VitalSigns.HEIGHT.TypeCode
    }

    override fun isDirty(): Boolean {
        // Compares the fields with the loaded baseline. A form cleared to nothing, with max off,
        // never counts as dirty.
        return ((feet.get() != initFeet) || (initInches != inches.get()))   && !isNewEmptyVitalSign()
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun onMaxExceededChanged() {
        val maxValueCode = maxButton.get()
        // Turning max on empties both fields, since a max reading carries no measured value.
        // Turning it off leaves the fields as they are.
        if (maxValueCode == 'N') {
            maxButton.set('Y')
            maxButton.notifyChange()
            feet.set("")
            inches.set("")
        } else {
            maxButton.set('N')
        }
    }

    public fun setHeightReadings(heightReadings: VitalSignReadings?) {
        this.heightReadings = heightReadings
    }

    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    val isFeetEmpty: Boolean
        get() = feet.get() == ""

    val isInchEmpty: Boolean
        get() = inches.get() == ""

    override fun readingValue(): String {
        return getVitalSignHeight()
    }

    override fun vitalSignReadingsId(): String {
        // A reading without an id gets a new random UUID on every call, so two calls give
        // different ids.
        return heightReadings?.vsrid ?: UUID.randomUUID().toString()
    }

    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings)
    {
        setHeightReadings(vitalSignReadings)
        if (vitalSignReadings != null) {
            heightReadings?.setLWState(LWBase.LWStates.NEW)
            // Without a stored reading, the baseline keeps its earlier values, and those then fill
            // the fields.
            if (vitalSignReadings.getreading() != null) {
                val heightValue: String =
                    VitalSignsBaseHelper.getXmlValue(vitalSignReadings, "value").toString()
                // The stored value is the total-inches figure written by constructReadingString;
                // feet and inches derived from it become the baseline for isDirty. A value that is
                // no number (a max reading has none) leaves them blank.
                initFeet = Height.getFeet(heightValue).orEmpty()
                initInches = Height.getInches(heightValue).orEmpty()
            }
            feet.set(initFeet)
            inches.set(initInches)
            rowId = vitalSignReadings.getROWID()
            // Whether max can be used depends on the vital sign code of the reading just set.
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    /**
     * Only valid input is saved either way. When unableToCollectAll is true, an invalid form is
     * skipped without showing errors.
     */
    override fun saveVitalSignReadings(unableToCollectAll: Boolean){
        if(unableToCollectAll){
            if(isValid()){
              saveVital()
            }
        }else {
            if(isValid()){
              saveVital()
            }else{
                showError()
            }
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        heightReadings?.setvstime(time)
        heightReadings?.setvsdate(date)
    }

    override fun showError() {
        // Empty fields get "Required". The value check runs only when both fields hold text.
        if(isFeetEmpty && isInchEmpty){
            feetErrorMessage.set("Required")
            inchesErrorMessage.set("Required")
        }
        else if (isFeetEmpty) {
            feetErrorMessage.set("Required")
        } else if (isInchEmpty) {
            inchesErrorMessage.set("Required")
        }
        else if (!isHeightValueValid(feet, inches)) {
            // Two numbers that give no height flag both fields.
            val bothNumbers = VitalSignValidator.isNumValueValid(feet) && VitalSignValidator.isNumValueValid(inches)
            // If both fields pass VitalSignValidator but the total is not above 0, both are
            // flagged. Otherwise only the failing field is flagged.
            if(bothNumbers || !VitalSignValidator.isNumValueValid(feet)) {
                feetErrorMessage.set("Invalid Value")
            }
            if(bothNumbers || !VitalSignValidator.isNumValueValid(inches)) {
                inchesErrorMessage.set("Invalid Value")
            }
        }
    }

    override fun resetError() {
        feetErrorMessage.set("")
        inchesErrorMessage.set("")
    }

    /**
     * Writes the XML reading and max flag, saves through the repository, then updates BMI with the
     * same edit source.
     */
    private fun saveVital() {
        heightReadings?.let { readings ->
            readings.setreading(constructReadingString())
            readings.setinstrumentmaxexceeded(maxButton.get())
            readings.editsource = editsource
            repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(readings)
            bmiModel.updateBMI(editsource)
        }
    }

    override fun onClearClicked() {
        feet.set("")
        inches.set("")
        // Resets max to 'N' as well, so the cleared form counts as a new empty vital sign.
        maxButton.set('N')
        maxButtonLiveData.postValue('C')
        resetError()
    }

    override fun isMaxEnabled(): Boolean {
        return UIUtilities.isVitalSignMaxEnabled(heightReadings?.getvitalsigncode())
    }

    override fun isNewEmptyVitalSign(): Boolean {
        // Compares with "" only, so a null field does not count as empty here.
        return ((feet.get() == "") && (inches.get() == "")
                && ((maxButton.get() == 'N')))
    }

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {

        return repo.backgrounProcessCompleted
    }

    override fun isValid(): Boolean {
        // Errors are cleared first so a passing check leaves no stale message; showError has to
        // run after this. A max reading needs no feet or inches.
        resetError()
        return maxButton.get() == 'Y' || (!isFeetEmpty && !isInchEmpty && isHeightValueValid(feet, inches))
    }

    fun isHeightValueValid(
        feetVal: ObservableField<String>, inchesVal: ObservableField<String>,
    ): Boolean {
        // The && short-circuits, so toInt in getVitalSignHeight runs only after both fields pass
        // the validator.
        return (VitalSignValidator.isNumValueValid(feetVal) && VitalSignValidator.isNumValueValid(
            inchesVal
        ) && (getVitalSignHeight().toInt() > 0))
    }

    fun constructReadingString(): String? {
        // With max on and both fields empty, getVitalSignHeight returns "", so the value element
        // is saved empty.
        return String.format(xmlLayout, "" + getVitalSignHeight())
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun getXmlValue(vitalSignReadings: VitalSignReadings?, nodeName: String): String? {
        // Returns "" when readings are null or the helper finds nothing. Parsing exceptions from
        // the helper reach the caller.
        var value = ""
        if (vitalSignReadings != null) {
            val tempString = VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName)
            tempString?.also { value = it }
        }
        return value
    }

    override fun getViewData(): ViewDataVitalSignHeight {
        // Saves the baseline along with the current input, so dirty checks keep working after the
        // view is rebuilt.
        return ViewDataVitalSignHeight(vitalSignCode).apply {
            mInitFeet = initFeet
            mInitInches = initInches
            mCurrentFeet = feet.get() ?: ""
            mCurrentInches = inches.get() ?: ""
            mMaxButton = maxButton.get() ?: 'N'
        }
    }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        (viewData as ViewDataVitalSignHeight).apply {
            initFeet = mInitFeet ?: ""
            initInches = mInitInches ?: ""
            feet.set(mCurrentFeet)
            inches.set(mCurrentInches)
            maxButton.set(viewData.mMaxButton)
            // Posts the restored max value so that observers redraw the button.
            maxButtonLiveData.postValue(maxButton.get())
        }
    }
}
