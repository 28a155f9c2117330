/*
 * Backs the weight entry form: bound fields hold the value, method, unit and max-exceeded flag,
 * and a loaded VitalSignReadings fills them by parsing its XML reading. The values seen at load
 * time are kept apart so that isDirty and the view-data snapshot can compare them with what the
 * user has since edited. Saving runs isValid, rebuilds the XML from the fields with
 * constructReadingString, writes the reading through the repository and then asks the BMI model to
 * recompute. Turning on max exceeded makes the weight value optional and fills in a unit and
 * method if they are missing.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignWeight
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import java.io.IOException
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.SAXException

/**
 * The BMI model is updated after every successful save, because BMI depends on weight.
 */
class VitalSignsWeightViewModel @Inject constructor(private val bmiModel: BMIModel , val repo: VitalSignsRepository)
    : VitalSignsBaseViewModel() {

    /**
     * Unit codes compared with uom: isKilogramsUOM ignores case, but isPoundsUOM needs an exact
     * "LB" match.
     */
    val POUNDS = "LB"
    val KILOGRAMS = "KG"
    private var weightReadings: VitalSignReadings? = null
    private var isKilogramsUOM = false
    private var isPoundsUOM = false
    private val khMac = "KH/MAC"
    private val scales = "SCALES"

    /**
     * Stays -1 until a reading is loaded; after that it holds the reading's ROWID, or 0 when that
     * is null.
     */
    private var rowId: Int = -1
    /**
     * These four init values are the baseline that isDirty compares against, and they are saved
     * and restored with the view data.
     */
    private var initWeight = ""
    private var initMethod = ""
    private var initUom = ""
    private var initMaxButton = 'N'

    val weightValue = ObservableField<String>("")
    val method = ObservableField<String>("")
    var mUom= ""
    @set:Bindable
    var uom: String
        get() = mUom
        /**
         * Acts only on a real change, so setting the same unit again posts nothing; an empty unit
         * posts a chip error right away.
         */
        set (value){
            if(this.mUom != value){
                this.mUom = value
                weightChipError.postValue(value.isEmpty())
                notifyChange()
            }
        }

    val maxButton = ObservableField('N')
    val maxButtonLiveData = MutableLiveData<Char>()
    val resultErrorMessage = ObservableField<String>("")
    val methodErrorMessage = ObservableField<String>("")

    var weightChipError = MutableLiveData<Boolean>()
    var showHistoryData = MutableLiveData<Boolean>()
    var requestChipFocus = MutableLiveData<Boolean>()
    var liveRowId = MutableLiveData<Int>()

    /**
     * Registers this model with the base under the weight type code before any reading is loaded.
     */
    init {
        initBase(repo, VitalSigns.WEIGHT.TypeCode)
    }

    fun getVitalSigns(): LiveData<List<VitalSignReadings>>{
        return repo.getVitalSigns()
    }

    fun getVitalSignRowId(): MutableLiveData<Int>{
        return repo.getVitalSignReadingsRowID()
    }


    fun getRowId() :Int {
        return rowId
    }


    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        weightReadings?.settimeofreading(timeOfReadings)
    }


    /**
     * A loaded reading is always marked NEW. The baseline comes from its XML only when it has a
     * reading; otherwise the previous baseline is pushed back into the fields.
     */
    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        this.weightReadings = vsr
        vsr?.run {
            setLWState(LWBase.LWStates.NEW)
            if (this.getreading() != null) {
                this@VitalSignsWeightViewModel.initWeight = VitalSignsBaseHelper.getXmlValue(this, "value")
                // A stored "Max" weight is shown as an empty field, while the max state comes from
                // the instrument flag below.
                if (this@VitalSignsWeightViewModel.initWeight.equals("Max", true)) // remove max value from display.
                    initWeight = ""
                this@VitalSignsWeightViewModel.initMethod = VitalSignsBaseHelper.getXmlValue(this, "weightmethod")
                this@VitalSignsWeightViewModel.initUom = VitalSignsBaseHelper.getXmlValue(this, "uom")
                this@VitalSignsWeightViewModel.initMaxButton = this.getinstrumentmaxexceeded()
            }
            weightValue.set(this@VitalSignsWeightViewModel.initWeight)
            method.set(this@VitalSignsWeightViewModel.initMethod)
            // Assigning through the property runs the setter, which may post a chip error if the
            // stored unit is empty.
            uom = this@VitalSignsWeightViewModel.initUom
            this@VitalSignsWeightViewModel.maxExceeded = this.getinstrumentmaxexceeded() == 'Y'
            rowId = this.getROWID() ?: 0
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    fun getWeightVitalSignReadings() : VitalSignReadings?{
        return weightReadings
    }

    /**
     * Returns null instead of throwing when the list is null or the position is at or past its
     * end.
     */
    fun getVitalSignWeight(listVitalSignReadings: List<VitalSignReadings>?, position: Int): VitalSignReadings? {
        val vitalSignReadings: VitalSignReadings? = null
        return if (listVitalSignReadings != null && position < listVitalSignReadings.size) listVitalSignReadings[position] else vitalSignReadings
    }

    fun getLatestReadingWeightValue():String{
        return weightValue.get() ?: ""
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun getXmlValue(vitalSignReadings: VitalSignReadings, nodeName: String): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName) ?: ""
    }

    fun setKilogramsUOM(isKilogramsUOM: Boolean) {
        this.isKilogramsUOM = isKilogramsUOM
    }

    fun isKilogramsUOM() = uom.lowercase(Locale.ROOT) == KILOGRAMS.lowercase(Locale.ROOT)

    fun setPoundsUOM(isPoundsUOM: Boolean) {
        this.isPoundsUOM = isPoundsUOM
    }

    fun isPoundsUOM() = uom == POUNDS

    /**
     * Kilograms are converted to pounds and truncated, for example "70" kg gives 70 × 2.2046 =
     * 154.32, so "154"; any other unit returns the text unchanged.
     */
    override fun readingValue(): String {
        return if (isKilogramsUOM())
            "${(Utilities.parseDouble("${weightValue.get()}") * 2.2046).toInt()}"
        else
            "${weightValue.get()}"
    }

    /**
     * Without a loaded reading, each call makes a new random id, so two calls do not return the
     * same value.
     */
    override fun vitalSignReadingsId(): String {
        return weightReadings?.vsrid ?: UUID.randomUUID().toString()
    }

    fun getTypeCode() = VitalSigns.WEIGHT.TypeCode

    fun getMethods() = listOf(khMac, scales)

    fun isMaxExceeded(): Boolean = maxButton.get() == 'Y'

    fun onChipClicked(units: String) {
        uom = units
    }

    /**
     * When max is on, a missing unit becomes LB and a missing method becomes SCALES, so the
     * reading can still pass isValid without a weight.
     */
    override fun onMaxExceededChanged(){
        if (maxExceeded) {
            maxButton.set('Y')
            maxButton.notifyChange()
            defaultMissingUOMAndMethodValues()
        } else
            maxButton.set('N')

        maxButtonLiveData.postValue(maxButton.get())
    }

    private fun defaultMissingUOMAndMethodValues(){
        if(isUomEmpty())
            uom = POUNDS
        if(isMethodEmpty())
            method.set(scales)
    }

    fun getVitalSignWeightMethod() = method.get()

    /**
     * The form counts as clean if every field still equals its baseline or if it is completely
     * blank.
     */
    override fun isDirty(): Boolean {
        val isFieldsNotEdited: Boolean =
                weightValue.get() == initWeight &&
                        method.get() == initMethod &&
                        uom == initUom &&
                        maxButton.get() == initMaxButton

        return !(isFieldsNotEdited || isNewEmptyVitalSign())
    }

    fun deleteVitals(position: Int) {
        repo.deleteVitalSigns(position)
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    /**
     * Builds a reading for the current encounter and visit from the form, then reloads it. This
     * makes the saved values the new baseline, so isDirty is false right after.
     */
    fun createNewSaveVitalSignReadings(vitalSignCode: String) {
        val vsr = VitalSignReadings(vitalSignCode, repo.getPcState().Encounter.encounterID)
        weightReadings = vsr
        vsr.setLWState(LWBase.LWStates.NEW)
        vsr.setcsvid(repo.getPcState().Visit.csvID)
        if (weightReadings != null) weightReadings!!.setLWState(LWBase.LWStates.NEW)
        vsr.setinstrumentmaxexceeded(maxButton.get())

        // With max exceeded the weight is cleared, so the stored XML gets an empty value element.
        if (maxExceeded) {
            weightValue.set("")
        }

        vsr.setreading(constructReadingString())
        setVitalSignReadings(vsr)
    }


    /**
     * Loads a fresh reading for the encounter without copying the form fields into it.
     */
    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    /**
     * Builds a reading such as
     * <reading><value>150</value><uom>LB</uom><weightmethod>SCALES</weightmethod></reading>. The
     * method is written only when the max button is 'N'; otherwise the weightmethod element is
     * left empty.
     */
    fun constructReadingString(): String {
        var result = String.format(
                "<reading><value>%1\$s</value>%2\$s</reading>",
                StringBuilder().append(weightValue.get()),
                "<uom>" + uom + "</uom><weightmethod></weightmethod>"
        );

        if (maxButton.get() == 'N') {
            result = String.format(
                    "<reading><value>%1\$s</value>%2\$s</reading>",
                    StringBuilder().append(weightValue.get()),
                    "<uom>" + uom + "</uom>" + "<weightmethod>" + method.get() + "</weightmethod>")
        }
        return result
    }

    fun isMethodEmpty() = method.get() == ""
    fun isUomEmpty() = uom == ""

    /**
     * Both paths save only when the form is valid; error messages appear only when
     * unableToCollectAll is false.
     */
    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        if (unableToCollectAll) {
            if(isValid())
                saveVital()
        } else
            if (isValid()){
                saveVital()
            } else
                showError()
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        weightReadings?.setvstime(time)
        weightReadings?.setvsdate(date)
    }

    /**
     * The weight error is skipped while max is exceeded, because no value is required then.
     */
    override fun showError() {
        if(isMethodEmpty())
            methodErrorMessage.set("Invalid entry")

        if(!isWeightValueValid(weightValue) && !maxExceeded)
            resultErrorMessage.set("Invalid entry")

        if(isUomEmpty())
            weightChipError.postValue(true)

    }

    override fun resetError() {
        resultErrorMessage.set("")
        methodErrorMessage.set("")
        weightChipError.postValue(false)
    }

    /**
     * Does nothing when no reading is loaded. The XML and the max flag are rebuilt from the
     * current fields just before saving, so edits made after loading are kept.
     */
    private fun saveVital() {
        weightReadings?.let { vsr ->
            vsr.setreading(constructReadingString())
            vsr.setinstrumentmaxexceeded(maxButton.get())
            vsr.setEditsource(editsource)
            repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(vsr)
            bmiModel.updateBMI(editsource)
        }
    }



    /**
     * Posts 'C' instead of 'N' so observers can tell a clear apart from unticking max. resetError
     * runs last because setting uom to "" first posts a chip error, which resetError then turns
     * off.
     */
    override fun onClearClicked() {
        weightValue.set("")
        method.set("")
        uom = ""
        maxButton.set('N')
        maxExceeded = false
        maxButtonLiveData.postValue('C')
        resetError()
    }

    override fun isMaxEnabled(): Boolean = UIUtilities.isVitalSignMaxEnabled(VitalSigns.WEIGHT.TypeCode)

    /**
     * Blank means no value, method or unit and the max button off.
     */
    override fun isNewEmptyVitalSign(): Boolean {
        return weightValue.get() == "" && method.get() == "" && uom == "" && maxButton.get() == 'N'
    }

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    /**
     * Clears earlier errors first. When max is 'Y', a weight value is not required.
     */
    override fun isValid(): Boolean {
        resetError()
        return if(maxButton.get() == 'Y')
            (!isMethodEmpty() && !isUomEmpty())
        else
            (!isMethodEmpty() && !isUomEmpty() && isWeightValueValid(weightValue))
    }

    /**
     * The text must pass the numeric validator and then be greater than zero, so "0" and "-3" both
     * fail; a null field counts as 0.0 and fails.
     */
    fun isWeightValueValid(value: ObservableField<String>?): Boolean {
        var validValue = VitalSignValidator.isNumValueValid(value)
        if (!validValue) {
            return false
        }
        val valueIn: Double = if (value == null || value.get() == null) 0.0 else
            java.lang.Double.parseDouble(value.get()!!)
        if (valueIn <= 0.0) {
            validValue = false
        }
        return validValue
    }

    /**
     * The snapshot holds both the baseline and the current values, so the dirty state survives a
     * restore.
     */
    override fun getViewData(): ViewDataVitalSignWeight {
        val viewData = ViewDataVitalSignWeight(vitalSignCode)
        viewData.mInitValue = initWeight
        viewData.mInitMethod = initMethod
        viewData.mInitUom = initUom
        viewData.mInitMaxButton = initMaxButton

        viewData.mCurrentValue = weightValue.get() ?: ""
        viewData.mCurrentMethod = method.get() ?: ""
        viewData.mCurrentUom = uom
        viewData.mMaxButton = maxButton.get() ?: 'N'

        return viewData
    }

    /**
     * The cast throws if the snapshot is not weight view data. The max button is restored only
     * through maxExceeded, not set directly.
     */
    override fun restoreViewData(viewData: ViewDataVitalSign) {
        viewData as ViewDataVitalSignWeight

        initWeight = viewData.mInitValue
        initMethod = viewData.mInitMethod
        initUom = viewData.mInitUom
        initMaxButton = viewData.mInitMaxButton

        weightValue.set(viewData.mCurrentValue )
        method.set(viewData.mCurrentMethod)
        uom = viewData.mCurrentUom
        maxExceeded = viewData.mMaxButton == 'Y'
        isMaxButtonEnabled.set(isMaxEnabled())
    }

    /**
     * Alpha values for drawing disabled and enabled views.
     */
    fun getViewDisabledAlpha(): Float {
        return 0.5f
    }

    fun getViewEnabledAlpha(): Float {
        return 1.0f
    }

}
