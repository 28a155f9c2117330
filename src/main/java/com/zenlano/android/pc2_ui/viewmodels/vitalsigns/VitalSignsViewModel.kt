/*
 * Backs a vital-signs list screen by reading recorded vital-sign readings from the repository and
 * turning them into display strings, visibility flags and user actions. The repository's list is
 * exposed through getVitalSigns, and requestVitalSigns copies it into livedataVitalSignReading;
 * most position-based getters read only that copy and return an empty value while it is null. Row
 * buttons post a VitalSignReadingsAction to selected, and header buttons post a
 * VitalSignsListIntentAction to headerButtonSelected; the reset methods post neutral values
 * afterwards. onItemClicked or onEditButtonClicked must run before getCurrentVitalSignReading, and
 * markTaskCompleted writes the completed flag for the current visit on a background context.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc.db.query.CompletedItemsQuery
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignActions
import com.zenlano.android.pc2_ui.utils.VitalSignsListIntentAction
import com.zenlano.android.pc2_ui.utils.VitalSignsListIntentActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.android.ui.base.BaseView
import com.zenlano.android.ui.utilities.toCapitalizedWords
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsPulseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsValidationResponse
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.GeneralUtilities
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.Height
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.VisitItem
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Two lists are in play: getVitalSigns reads the repository's live list, while the formatting
 * getters index livedataVitalSignReading, so a position is only meaningful against the copy taken
 * by the last requestVitalSigns.
 */
class VitalSignsViewModel @Inject constructor(
    val bmiModel: BMIModel,
    var repo: VitalSignsRepository
) : PCBaseViewModel() {

    /**
     * Stays -1 until setWorkflow is called.
     */
    var workflowCode = -1;
    private val TAG = "VitalSignsViewModel"
    /**
     * Starts at 'N'; no method in this class changes it.
     */
    var maxButton = ObservableField<Char>('N')
    /**
     * resetSelected puts this back to NOACTION with index -1.
     */
    var selected: MutableLiveData<VitalSignReadingsAction>? = MutableLiveData()
    var headerButtonSelected: MutableLiveData<VitalSignsListIntentAction>? = MutableLiveData()
    val livedataVitalSignReading: MutableLiveData<List<VitalSignReadings>> = MutableLiveData()
    val viewListData: MutableLiveData<List<VitalSignReadings>> = MutableLiveData()
    /**
     * Set only through setVitalSignsCompleted.
     */
    private var isVitalsCompleted: Boolean = false
    /**
     * Assigned a new object in onItemClicked and onEditButtonClicked; reading it through
     * getCurrentVitalSignReading before either call throws UninitializedPropertyAccessException.
     */
    private lateinit var vsr: VitalSignReadings
    private var vitalSignReadings: VitalSignReadings? = null
    private var vsrList: List<VitalSignReadings>? = null
    /**
     * Keyed by list position and used by getOxygenSatChars; refreshVitalSignCache clears it along
     * with the repository cache.
     */
    val loadedList = HashMap<Int, String>()
    private var hasDataChanged: Boolean = false
    /**
     * onEditButtonClicked appends a copy on each call, and resetSelected empties it.
     */
    val vitalSignReadingsList = ArrayList<VitalSignReadings>()
    fun validateAllReadings(verifiedTypes: List<VitalSignTypes>) {
        repo.validateAllVitalSigns(verifiedTypes)
    }

    fun getCurrentVitalSignReading(): VitalSignReadings {
        return vsr
    }

    /**
     * Out-of-visit mode is true only when the code equals BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST;
     * any other code sets it false.
     */
    fun setWorkflow(workflowCode: Int) {
        this.workflowCode = workflowCode
        // 20011 is the out-of-visit workflow code
        repo.setOutOfVisit(this.workflowCode == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST)
    }
    /**
     * Builds vsr as a field-by-field copy of the snapshot row in a new object; if the snapshot is
     * null, vsr stays an empty VitalSignReadings, and a position outside the list throws.
     */
    fun onItemClicked(position: Int) {

        vsrList = livedataVitalSignReading.value
        vsr = VitalSignReadings()
        if (vsrList != null) {
            setVitalSignReadingData(position, vsrList!!)
        }

    }

    fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    /**
     * Reads the row from the repository list, not from the snapshot; a null index posts a null
     * reading with index -1.
     */
    fun onAddButtonClicked(index: Int?) {
        var vsr: VitalSignReadings? = null
        if (index != null) {
            vsr = getVitalSigns().value?.get(index)
        }
        selected?.value = VitalSignReadingsAction(vsr, VitalSignActions.ADD.ordinal, index ?: -1)

    }

    fun saveClinicalExceptionNote(text: String): LiveData<Constants.ResponseStatus> {
        return repo.saveClinicalExceptionNote(text)
    }
 fun getisVitalsCompleted(): Boolean {
     return this.isVitalsCompleted
 }
    /**
     * Copies the row as onItemClicked does, but also appends the copy to vitalSignReadingsList;
     * with a null index an empty reading is still appended, yet no EDIT action is posted.
     */
    fun onEditButtonClicked(index: Int?) {

        vsrList = livedataVitalSignReading.value
        vsr = VitalSignReadings()
        if (vsrList != null && index != null) {
            setVitalSignReadingData(index, vsrList!!)

        }
        vitalSignReadingsList.add(vsr)
        if (index != null) {
            selected?.value = VitalSignReadingsAction(vsr, VitalSignActions.EDIT.ordinal, index)
        }

    }

    /**
     * Also reads from the repository list; a null index posts nothing.
     */
    fun onDeleteButtonClicked(index: Int?) {
     if(index !=null) {
         val vsr : VitalSignReadings?  = getVitalSigns().value?.get(index)

         selected?.value = VitalSignReadingsAction(vsr, VitalSignActions.DELETE.ordinal, index)
     }
    }

    /**
     * Copies twelve fields from the entry at position into vsr, which must already be assigned;
     * any other field keeps the default of the new VitalSignReadings.
     */
    fun setVitalSignReadingData(
        position: Int,
        mVitalSignReadings: List<VitalSignReadings>
    ) {
        vsr.setROWID(mVitalSignReadings[position].getROWID())
        vsr.setalertid(mVitalSignReadings[position].getalertid())
        vsr.setcsvid(mVitalSignReadings[position].getcsvid())
        vsr.setinstrumentmaxexceeded(mVitalSignReadings[position].getinstrumentmaxexceeded())
        vsr.setreading(mVitalSignReadings[position].getreading())
        vsr.settimeofreading(mVitalSignReadings[position].gettimeofreading())
        vsr.setvisitstatus(mVitalSignReadings[position].getvisitstatus())
        vsr.setvitalsigncode(mVitalSignReadings[position].getvitalsigncode())
        vsr.setvspmax(mVitalSignReadings[position].getvspmax())
        vsr.setvspmin(mVitalSignReadings[position].getvspmin())
        vsr.setencounterid(mVitalSignReadings[position].getencounterid())
        vsr.setVSRID(mVitalSignReadings[position].getVSRID())

    }

    fun resetSelected() {
        vitalSignReadingsList.clear()
        selected?.value = VitalSignReadingsAction(null, VitalSignActions.NOACTION.ordinal, -1)
    }

    /**
     * Both caches are cleared together, so entries in loadedList cannot outlive the readings they
     * were built from.
     */
    fun refreshVitalSignCache(){
        repo.refreshVSRadingsCache()
        loadedList.clear()
    }
    fun getVitalSigns(): LiveData<List<VitalSignReadings>> {
        return repo.getVitalSigns()
    }

    fun getValidationResponse(): LiveData<VitalSignsValidationResponse> {
        return repo.validationResponse
    }

    /**
     * Returns an empty reading instead of null when the repository has no list; a position out of
     * range still throws.
     */
    fun getVitalSignReadings(position: Int): VitalSignReadings {
        val vsrs = getVitalSigns().value
        return vsrs?.get(position) ?: VitalSignReadings()
    }

    /**
     * This is a one-time copy, so the getters do not see later repository changes until this is
     * called again.
     */
    fun requestVitalSigns() {
        livedataVitalSignReading.value = getVitalSigns().value
    }

    fun getCircumferenceValue(position: Int): LiveData<String> {
        val vsr = getVitalSigns().value?.get(position) ?: VitalSignReadings()
        return repo.loadCircumferenceValue(vsr)
    }
    /**
     * Reads the same repository list that getVitalSigns returns.
     */
    fun getCircumferenceLocation(position: Int): LiveData<String> {

        val vsr = repo.getVitalSigns().value?.get(position) ?: VitalSignReadings()

        return repo.loadCircumferenceLocation(vsr)
    }
    fun getTemperatureVitalSignBaseHelper(): MediatorLiveData<VitalSignsBaseHelper> {
        return repo.getTemperatureVitalSignsBaseHelper()
    }
    /**
     * Falls back to GeneralUtilities.getEmptyVitalSignValue when Height.getFeet gives null;
     * getVitalSignHeightInches does the same for inches.
     */
    fun getVitalSignHeightFeet(totalInches : String): String? {
        return Height.getFeet(totalInches)
            ?: GeneralUtilities.getEmptyVitalSignValue()
    }

    fun getVitalSignHeightInches(totalInches: String): String? {
        return Height.getInches(totalInches)
            ?: GeneralUtilities.getEmptyVitalSignValue()
    }
    fun isVitalSignRequired(vsCode: String): Boolean? {
        return repo.isVitalSignTypeRequired(vsCode)
    }
    fun getFormatedDateTime(datetime: HDateTime): String {
        return Utilities.htmlSafe(
            HDateTime.DateFormat_MDYYYY_HM_AMPM_ExtraSpace.format(datetime)
        )
    }

    /**
     * The node value is parsed with Integer.valueOf, which throws on an empty or non-numeric
     * value, unlike the blood pressure getters that use toIntOrNull. A negative id leaves the
     * result empty; otherwise it is the repository description in title case, or empty when the
     * repository returns null.
     */
    fun getTemperaturMethod(position: Int, nodeName: String): String {
        var bpLocationDescription: String? = ""
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (Integer.valueOf(
                        VitalSignsBaseHelper.getXmlValue(it?.value?.get(position), nodeName)
                    ) >= 0
                ) {
                    bpLocationDescription = repo
                        .getTemperatureMeasureType(
                            VitalSignsBaseHelper.getXmlValue(
                                it?.value?.get(position),
                                nodeName
                            ).toInt()
                        )?.toTitleCase() ?: ""
                }
            }
        }
        return bpLocationDescription.toString()
    }

    /**
     * Trace: a node value of "120 / 80" splits into ["120", "80"] and gives "120"; a value without
     * " / " gives "--"; an empty reading or an exceeded instrument maximum gives "Max".
     */
    fun getBloodPressureSystolic(pos: Int, nodeName: String): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (!it?.value?.get(pos)?.getreading().isNullOrEmpty() && !isInstrumentMaxExceeded(it.value?.get(pos)!!)) {
                    val value = VitalSignsBaseHelper.getXmlValue(it?.value?.get(pos), nodeName)
                    return if (!value.isNullOrEmpty() && value.contains(" / ")) {
                        val splitedValue: MutableList<String> = value.split(" / ").toMutableList()
                        splitedValue[0]
                    } else {
                        "--"
                    }
                } else {
                    return "Max"
                }
            }
        }
        return ""
    }

    /**
     * The same split with index 1 turns "120 / 80" into "80"; an empty reading or an exceeded
     * maximum gives "" here, so "Max" shows only in the systolic slot.
     */
    fun getBloodPressureDiastolic(pos: Int, nodeName: String): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (!it?.value?.get(pos)?.getreading().isNullOrEmpty() && !isInstrumentMaxExceeded(it.value?.get(pos)!!)) {
                    val value = VitalSignsBaseHelper.getXmlValue(it?.value?.get(pos), nodeName)
                    return if (!value.isNullOrEmpty() && value.contains(" / ")) {
                        val splitedValue: MutableList<String> = value.split(" / ").toMutableList()
                        splitedValue[1]
                    } else {
                        "--"
                    }
                } else {
                    return ""
                }
            }
        }
        return ""
    }

    /**
     * Returns GONE only when the reading's instrument maximum is exceeded; a null snapshot gives
     * VISIBLE.
     */
    fun getMaxButtonEnabled(pos: Int) : Int {
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (isInstrumentMaxExceeded(it.value?.get(pos)!!)) {
                    return View.GONE
                } else
                    return View.VISIBLE
            }
            return View.VISIBLE
        }
    }
    /**
     * The stored flag is interpreted by Utilities.toBoolean.
     */
    fun isInstrumentMaxExceeded(vitalSignReadings: VitalSignReadings): Boolean {
        return Utilities.toBoolean(vitalSignReadings.getinstrumentmaxexceeded())
    }
    fun isBloodPressureSystolicHigherThanLimit(pos: Int, nodeName: String): Int {
        return View.GONE
    }
    fun isBloodPressureDiastolicLessThanLimit(pos: Int, nodeName: String): Int {
        return View.GONE
    }

    /**
     * toIntOrNull turns a missing or non-numeric id into -1, which skips the lookup. Any
     * non-negative id gets " |" appended, even when the description is empty, to separate it from
     * the position text.
     */
    fun getBloodPressureLocation(pos: Int, nodeName: String): String {
        var bpLocationDescription: String? = ""
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (!it?.value?.get(pos)?.getreading().isNullOrEmpty()) {
                    if ((VitalSignsBaseHelper.getXmlValue(
                            it?.value?.get(
                                pos
                            ), nodeName
                        ).toIntOrNull() ?: -1) >= 0
                    ) {
                        bpLocationDescription =
                            (repo.getBPLocationsDescription(
                                VitalSignsBaseHelper.getXmlValue(
                                    it?.value?.get(pos),
                                    nodeName
                                ).toInt()
                            )
                                ?.toTitleCase() ?: "") + " |"
                    }
                }
            }
        }
        return bpLocationDescription.toString()
    }
    /**
     * Follows getBloodPressureLocation but adds no separator.
     */
    fun getBloodPressurePosition(pos: Int, nodeName: String) : String {
        var bpPositionDescription : String? = ""
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (!it?.value?.get(pos)?.getreading().isNullOrEmpty()) {
                    if ((VitalSignsBaseHelper.getXmlValue(
                            it?.value?.get(
                                pos
                            ), nodeName
                        ).toIntOrNull() ?: -1) >= 0
                    ) {
                        bpPositionDescription =
                            repo.getBPPositionsDescription(
                                VitalSignsBaseHelper.getXmlValue(
                                    it?.value?.get(pos),
                                    nodeName
                                ).toInt()
                            )
                                ?.toTitleCase() ?: ""
                    }
                }
            }
        }
        return bpPositionDescription.toString()
    }
    /**
     * The title-cased repository value is matched against both one-letter codes and full words:
     * "R" or "Random" gives "Random", "F" or "Fasting" gives "Fasting", and anything else gives
     * "".
     */
    fun getBloodSugarType(pos: Int): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                val bloodSugarType  = repo.getBloodSugarType(
                    it.value!![pos]
                )?.toTitleCase() ?: ""
                return when (bloodSugarType) {
                    "R", "Random" -> "Random"
                    "F", "Fasting" -> "Fasting"
                    else -> ""
                }
            }
            return  ""
        }

    }
    /**
     * A null snapshot gives ""; otherwise the title comes from VitalSignsStringUtils for the row's
     * code.
     */
    fun getVitalSignCodeTitle(position: Int) : String
    {
        livedataVitalSignReading.let {
            if (it.value != null) {
              val vsCode =  it?.value?.get(position)?.getvitalsigncode()
               return VitalSignsStringUtils.getVitalSignTypeDisplayTitle(vsCode!!)
            }
        }
        return ""
    }
    /**
     * When both parts are empty, the result is still " | ".
     */
    fun getPulseTypeAndCharacteristics(position: Int, nodeName: String): String {
        return (getPulseType(position, nodeName) + " | " +
                getPulseCharacteristics(position))
    }

    /**
     * toInt throws on an empty or non-numeric node value; a negative id leaves the description
     * empty.
     */
    private fun getPulseType(position: Int, nodeName: String): String {
        var pulseTypeDescription: String? = ""
        livedataVitalSignReading.let {
            if (it.value != null) {
                if (VitalSignsBaseHelper.getXmlValue(
                        it?.value?.get(
                            position
                        ), nodeName
                    ).toInt() >= 0
                ) {
                    pulseTypeDescription =
                        repo.getPulseTypeById(
                            VitalSignsBaseHelper.getXmlValue(
                                it?.value?.get(position),
                                nodeName
                            ).toInt()
                        )
                            ?.toTitleCase() ?: ""
                }
            }
        }
        return pulseTypeDescription.toString()
    }

    /**
     * Each characteristic id is looked up on its own as a one-element list, null lookups are
     * skipped, and the rest are joined with the default ", " separator.
     */
    private fun getPulseCharacteristics(position: Int): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                val characteristics = ArrayList<String>()
                val charIds = VitalSignsPulseHelper.getCharIds(it.value?.get(position)!!)
                charIds.forEach {
                    repo.getPulseCharacteristicByIds(listOf(it))
                        ?.toCapitalizedWords()
                        ?.run {
                            characteristics.add(this)
                        }
                }
                return characteristics.joinToString()
            }

        }
        return ""
    }
    /**
     * Returns "" where the helper gives null.
     */
    fun getXmlValue(vitalSignReadings: VitalSignReadings, nodeName: String): String {
        return VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName) ?: ""
    }
    /**
     * Unlike the overload above, this returns the helper's result unchanged.
     */
    fun getXmlValue(position: Int, nodeName: String): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return VitalSignsBaseHelper.getXmlValue(it?.value?.get(position), nodeName)
            }
        }
        return ""
    }

    /**
     * Reads the "value" node; a PPS reading gets "%" appended by getFormattedReadingValue.
     */
    fun getReadingValue(position: Int): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return getFormattedReadingValue(
                    getVitalSignCode(position),
                    getXmlValue(it.value?.get(position)!!, "value")
                )
            }
        }
        return ""
    }
    /**
     * An empty formatted value shows as "Max", except for the "weightmethod" node, which stays
     * empty.
     */
    fun getReadingValue(position: Int, nodeName: String): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                val readingValue = getFormattedReadingValue(
                    getVitalSignCode(position),
                    getXmlValue(it.value?.get(position)!!, nodeName)
                )
                return if (readingValue.isNullOrEmpty() && nodeName != "weightmethod") {
                    "Max"
                } else {
                    readingValue
                }
            }
        }
        return ""

    }
    /**
     * Appends "%" even when the value is empty, so an empty node gives "%".
     */
    fun getReadingValuePercentage(position: Int): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return getXmlValue(it.value?.get(position)!!, "value") + "%"
            }
        }
        return ""
    }

    /**
     * A non-empty string already stored for this position is returned without calling the
     * repository. Otherwise the position is marked with "" before the repository lookup, and the
     * repository's string is returned.
     */
    fun getOxygenSatChars(position: Int): String? {
        if (loadedList.containsKey(position) && loadedList[position] != null && loadedList[position]?.isNotEmpty()!!) {
            return loadedList[position]
        }
        loadedList[position] = ""
        var result: String? = ""
        livedataVitalSignReading.let {
            if (it.value != null) {
                result = repo.getOxygenSatCharsString(it?.value?.get(position)!!)
            }
        }

        return result
    }

    /**
     * Example: a PPS code with "50" gives "50%"; every other code returns the value unchanged.
     */
    fun getFormattedReadingValue(vitalSignTypeCode: String, readingValue: String): String {
        if (vitalSignTypeCode == VitalSigns.PPS.TypeCode) {
            return "$readingValue%"
        }
        return readingValue
    }

    fun getVitalSignCode(position: Int): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return it?.value?.get(position)!!.getvitalsigncode()
            }
        }
        return ""

    }

    /**
     * Returns a new HDateTime when the snapshot is null.
     */
    fun getTimeofreading(position: Int): HDateTime {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return it?.value?.get(position)!!.gettimeofreading()
            }
        }
        return HDateTime()
    }

    fun getReadings(position: Int): String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return it?.value?.get(position)!!.getreading()
            }
        }
        return ""
    }

    /**
     * Each header method posts the ordinal of one VitalSignsListIntentActivity value; this one
     * posts UNKNOWN to clear the last choice.
     */
    fun resetHeaderButtonSelectedAction() {
        headerButtonSelected?.value = VitalSignsListIntentAction(VitalSignsListIntentActivity.UNKNOWN.ordinal)
    }

    fun setParametersSelected() {
        headerButtonSelected?.value = VitalSignsListIntentAction(VitalSignsListIntentActivity.SET_PARAMETERS.ordinal)
    }

    fun selectMeasuresSelected() {
        headerButtonSelected?.value = VitalSignsListIntentAction(VitalSignsListIntentActivity.SELECT_MEASURES.ordinal)
    }

    fun selectDoneViewing() {
        headerButtonSelected?.value = VitalSignsListIntentAction(VitalSignsListIntentActivity.DONE_VIEWING.ordinal)

    }

    /**
     * The repository builds the respiration type text from the whole reading.
     */
    fun getRespirationTypes(position: Int):String {
        livedataVitalSignReading.let {
            if (it.value != null) {
                return repo.getRespirationTypes(it.value!![position])
            }
        }
        return ""
    }
    fun setVitalSignsCompleted(vitalsCompleted: Boolean) {
        this.isVitalsCompleted = vitalsCompleted
    }
    /**
     * The coroutine is tied to viewModelScope, and the query runs on ioCoroutineContext; await
     * suspends only the launched coroutine, so the caller returns at once. completedFlag is passed
     * to the query as given.
     */
    fun markTaskCompleted(completedFlag: Boolean = true) {
        viewModelScope.launch {
            async(ioCoroutineContext) {
                // The visit's csvID from the repository state and the VitalSigns item description
                // identify which task is marked.
                CompletedItemsQuery(repo.dB).markTaskCompleted(
                    repo.getPcState().Visit.csvID,
                    VisitItem.VitalSigns.Description,
                    completedFlag)
            }.await()
        }

    }
}
