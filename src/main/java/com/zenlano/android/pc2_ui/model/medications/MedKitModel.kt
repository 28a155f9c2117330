/*
 * Backs a screen that edits medication-kit entries and saves them as patient medications. At
 * construction it loads financial responsibilities, alternate routes and frequencies on an IO
 * coroutine, then posts isLoaded. The getters fill any list that is still empty on demand.
 * updateMed fits user values to those lists, validate reports errors per field, and
 * saveMedications turns each entry into a PatientMeds record, saves it through MedicationsHelper
 * and then posts closeActivity.
 */
package com.zenlano.android.pc2_ui.model.medications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.patientmeds.DoseUOM
import com.zenlano.pc.business.presenters.medications.MedicationsActions
import com.zenlano.pc.business.presenters.medications.MedicationsHelper
import com.zenlano.pc.constants.MedIdSource
import com.zenlano.pc.interfaces.lw.MedFinancialResponsibility
import com.zenlano.pc.interfaces.lw.MedFrequencies
import com.zenlano.pc.interfaces.lw.PCLookupTable
import com.zenlano.pc.interfaces.lw.PatientMeds
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MedKitModel @Inject constructor(
    val dataSource: PatientMedKitsRepository,
    private val pcState: PCState
) : PCBaseViewModel() {
    /**
     * saveMedications sets currentMedication and currentMedUnderstanding on this helper before
     * each save, so after a save they hold the last entry processed.
     */
    private val medicationsHelper: MedicationsHelper = MedicationsHelper.getHelper()

    /**
     * Posted true only after saveMedications has handed every entry to the helper.
     */
    private val mCloseActivity = MutableLiveData(false)
    val closeActivity: LiveData<Boolean> get() = mCloseActivity

    /**
     * Dose units cached per medication id; an empty or missing list is fetched again on the next
     * request.
     */
    private var mMedDoseUOMMap = HashMap<Int, List<DoseUOM>>()
    /**
     * Holds the first non-empty dose seen per medication id in updateMed, so later edits don't
     * change what getMedDoseDefault returns.
     */
    private var mOriginalDoseMap = HashMap<Int, String?>()

    private val mIsLoaded = MutableLiveData(false)

    private var mMedKitList: List<MedKitDo> = mutableListOf<MedKitDo>()

    /**
     * Loaded on first read; if the repository returns an empty list, each read queries it again.
     */
    val patientMedKits: List<MedKitDo>
        get() {
            if (mMedKitList.isEmpty())
                mMedKitList = dataSource.loadPatientMedKits().toMutableList()
            return mMedKitList
        }

    /**
     * Compared without regard to case against medDoseUom; with this unit an empty dose is allowed
     * but instructions become required.
     */
    private val PER_INSTRUCTIONS = "Per instructions"

    private var mMedFinancialResponsibility: List<MedFinancialResponsibility> = emptyList()
    private var mMedFrequencies: List<MedFrequencies> = emptyList()
    private var mAltRoutes: List<PCLookupTable> = emptyList()

    /**
     * loadData may have filled the field already; while it is empty, each read fetches from the
     * repository on the calling thread.
     */
    val freq: List<MedFrequencies>
        get() {
            if (mMedFrequencies.isEmpty())
                mMedFrequencies = dataSource.loadFrequencies()
            return mMedFrequencies
        }

    val finResp: List<MedFinancialResponsibility>
        get() {
            if (mMedFinancialResponsibility.isEmpty()) {
                mMedFinancialResponsibility = dataSource.loadFinancialResponsibilities()
            }
            return mMedFinancialResponsibility
        }

    val altRoute: List<PCLookupTable>
        get() {
            if (mAltRoutes.isEmpty()) {
                mAltRoutes = dataSource.loadAltRoutes()
            }
            return mAltRoutes
        }

    /**
     * Set to true by loadData once all three lookup lists are assigned.
     */
    val isLoaded: MutableLiveData<Boolean>
        get() = mIsLoaded

    init {
        loadData()
    }

    fun getMedDoseDefault(medId: Int): String? {
        return mOriginalDoseMap[medId]
    }

    /**
     * Reads the field rather than the freq getter, so it never starts a load; with no matching
     * description, null is passed to Utilities.toBoolean.
     */
    fun getMedPRN(description: String?): Boolean {
        return Utilities.toBoolean(mMedFrequencies.firstOrNull {
            it.description == description
        }?.prn)
    }

    fun updateMed(med: MedKitMedicationDo) {
        // Records the dose only while no non-empty default exists for this medication id.
        if (mOriginalDoseMap[med.medId].isNullOrEmpty())
            mOriginalDoseMap[med.medId] = med.medDose
        // These lookups keep a value only if it matches an entry in the lists, loaded first if
        // loadData has not yet set them. Anything else becomes null.
        med.medFrequency = getFreq(med.medFrequency)
        med.medAltRoute = getAltRoute(med.medAltRoute)
        med.medFinancialResponsibility = getFinResp(med.medFinancialResponsibility)
        med.prn = med.prn
        // The unit is kept only if it appears in this medication's dose-unit list, which is loaded
        // and cached here if needed; otherwise it becomes null.
        med.medDoseUom = getMedDose(med)
        // Blocks the calling thread until the repository returns the classification.
        med.medClassification = getMedClassification(med.medId)
    }

    //updates the actual patientmeds using medicationshelper
    fun saveMedications(medications: List<MedKitMedicationDo>) {
        for (mkmd in medications) {
            val meds = mapMedKitMedToPatientMeds(mkmd)
            val newMedUnderstanding = medicationsHelper.newMedUnderstanding
            newMedUnderstanding.setsideeffect(if (mkmd.sideEffect) 'Y' else 'N')
            newMedUnderstanding.setaction(if (mkmd.directionOfUser) 'Y' else 'N')
            newMedUnderstanding.setpurpose(if (mkmd.purpose) 'Y' else 'N')
            newMedUnderstanding.setPMU_UnderstandingNotes(mkmd.medUnderstandingnotes)
            // Uses the id that mapMedKitMedToPatientMeds resolved from the
            // financial-responsibility description.
            newMedUnderstanding.financialResponsibility = meds.financialResponsibility.toInt()
            newMedUnderstanding.financialResponsibilityReason = mkmd.medResponsibilityReason

            // The helper's prepare and finish calls take no medication argument, so its current
            // medication and understanding must be assigned first.
            medicationsHelper.currentMedUnderstanding = newMedUnderstanding
            medicationsHelper.currentMedication = meds
            medicationsHelper.prepareCurrentMedicationForSave(meds.medicationStrength)

            // The helper's conversion flag decides whether this entry is saved as an FDB
            // conversion or as a new medication.
            val actions =
                if (medicationsHelper.isConversionInProgress) MedicationsActions.FDBConvert else MedicationsActions.Add
            medicationsHelper.onChildMedicationsAddEditPresenterFinished(
                actions
            )
        }
        // postValue allows this to run off the main thread.
        mCloseActivity.postValue(true)
    }

    //attempts to validate the medication
    //returns the list of validation errors
    fun validateMed(med: MedKitMedicationDo?): List<MedicationError> {
        val list = mutableListOf<MedicationError>()
        // A null medication yields an empty error list.
        med?.let {
            list.addAll(validate(med))
        }
        return list
    }

    /**
     * Each failed check adds one error. The two dose checks are exclusive (empty vs non-empty), so
     * DOSE appears at most once. Example: an empty dose with unit "mg" gives DOSE; an empty dose
     * with "per instructions" and no instructions gives only INSTRUCTIONS.
     */
    fun validate(medication: MedKitMedicationDo): List<MedicationError> {
        val list = mutableListOf<MedicationError>()
        if (medication.medDose.isNullOrEmpty() && !medication.medDoseUom.equals(PER_INSTRUCTIONS, true))
            list.add(MedicationError.DOSE)
        if (!medication.medDose.isNullOrEmpty() && !validateDoseEntry(medication.medDose) && !medication.medDoseUom.equals(PER_INSTRUCTIONS, true))
            list.add(MedicationError.DOSE)
        if (medication.medFrequency.isNullOrEmpty())
            list.add(MedicationError.FREQ)
        if (medication.medFinancialResponsibility.isNullOrEmpty())
            list.add(MedicationError.FIN_RES)
        // Whether a reason is needed is decided by the helper from the id that matches the chosen
        // description.
        if (isFinancialResponsibilityReasonRequired(medication)) {
            if (medication.medResponsibilityReason.isNullOrEmpty())
                list.add(MedicationError.FIN_RES_REASON)
        }
        if (medication.medDoseUom.isNullOrEmpty())
            list.add(MedicationError.UOM)
        if (medication.medInstructions.isNullOrEmpty() && medication.medDoseUom.equals(
                PER_INSTRUCTIONS,
                true
            )
        )
            list.add(MedicationError.INSTRUCTIONS)
        if (checkStartDate(medication.startDate))
            list.add(MedicationError.STARTDATE)
        // An end date without an end time is an error only when the episode's branch is HIU.
        if (checkEndDateTime(medication.endDateTime, medication.endDate))
            list.add(MedicationError.TIME)
        if (checkEndDate(medication.endDate, medication.startDate, medication.endDateTime))
            list.add(MedicationError.ENDDATE)
        return list
    }

    private fun checkStartDate(startDate: HDateTime?): Boolean {
        return startDate == null
    }

    fun isFDBAvailableForPEM(): Boolean = medicationsHelper.isFDBAvailableForPEM

    fun buildEducationMonograph(medId: Int): String {
        return medicationsHelper.buildEducationMonographForPresenter(medId)
    }

    /**
     * Searches the field directly; an unmatched description passes a null id to the helper.
     */
    fun isFinancialResponsibilityReasonRequired(finRespID: MedKitMedicationDo): Boolean {
        return medicationsHelper.isFinancialResponsibilityReasonRequired(mMedFinancialResponsibility.firstOrNull {
            it.description == finRespID.medFinancialResponsibility
        }?.id)
    }

    fun loadMedDoseUOMs(medId: Int): List<DoseUOM> {
        if (mMedDoseUOMMap[medId].isNullOrEmpty()) {
            mMedDoseUOMMap[medId] = dataSource.loadAllDoseUOMs(medId)
        }
        return mMedDoseUOMMap[medId] ?: emptyList()
    }

    /**
     * The three lists are assigned before isLoaded is posted, so observers of true see them
     * filled.
     */
    private fun loadData() {
        viewModelScope.launch(ioCoroutineContext) {
            mMedFinancialResponsibility = dataSource.loadFinancialResponsibilities()
            mAltRoutes = dataSource.loadAltRoutes()
            mMedFrequencies = dataSource.loadFrequencies()
            mIsLoaded.postValue(true)
        }
    }

    /**
     * Builds a new helper record. The kit's start date fills both the local and UTC start fields,
     * and endBy is set to the current agent only when an end date exists.
     */
    private fun mapMedKitMedToPatientMeds(med: MedKitMedicationDo): PatientMeds {
        val newPatientMed = medicationsHelper.newPatientMed
        newPatientMed.epiID = pcState.Episode.epiID
        newPatientMed.medicationID = med.medId
        newPatientMed.setMedKitId(med.mkId)
        newPatientMed.medicationName = med.medDescription
        // Every mapped medication gets status 'P'.
        newPatientMed.medIDStatus = 'P'
        newPatientMed.startDate = med.startDate
        newPatientMed.startDateTimeUTC = med.startDate
        newPatientMed.endDate = med.endDate
        newPatientMed.endTime = med.endDateTime
        if (med.endDate != null) {
            newPatientMed.endBy = pcState.Agent.getAgentID()
        }
        newPatientMed.dose = med.medDose
        newPatientMed.medicationDoseUOM = med.medDoseUom
        newPatientMed.frequency = getFreq(med.medFrequency)
        newPatientMed.medRoute = med.medRoute
        newPatientMed.altRoute = getAltRoute(med.medAltRoute)
        newPatientMed.reason = med.medReason
        newPatientMed.specialInstructions = med.medInstructions
        newPatientMed.financialResponsibility =
            getFinRespFromString(med.medFinancialResponsibility)
        newPatientMed.financialResponsibilityReason = med.medResponsibilityReason
        newPatientMed.medicationStrengthUOM = med.medStrengthUom
        newPatientMed.medicationStrength = med.medStrength
        newPatientMed.medDosageForm = med.medDosageForm
        newPatientMed.medClassification = med.medClassification
        newPatientMed.isHazardous = med.medIsHazardous
        newPatientMed.medIDSource = MedIdSource.EnhancedFDB.ID
        // A new medication takes precedence over a changed one; if neither applies, the flag is a
        // space.
        newPatientMed.newChange = if (med.newMedication) 'N' else if (med.changedMedication) 'C' else ' '
        newPatientMed.highRisk = if (med.highRisk) 'Y' else 'N'
        newPatientMed.prn = if (med.prn) 'Y' else 'N'
        return newPatientMed
    }

    /**
     * Returns the stored description only on an exact match, so unknown names become null.
     */
    private fun getAltRoute(routeName: String?): String? {
        return altRoute.firstOrNull { it.description == routeName }?.description
    }

    private fun getFreq(freqName: String?): String? {
        return freq.firstOrNull { it.description == freqName }?.description
    }

    /**
     * Numeric text is treated as an id and converted to its description, so "3" becomes the
     * description for id 3, or null if no entry has that id; non-numeric text, or null, is
     * returned unchanged.
     */
    private fun getFinResp(finRespText: String?): String? {
        return if (finRespText != null && finRespText.toIntOrNull() != null) getFinRespFromInt(
            finRespText
        ) else finRespText
    }

    private fun getFinRespFromString(description: String?): Int? {
        return finResp.firstOrNull { it.description == description }?.id
    }

    /**
     * Text that is not a number becomes a null id; that null matches an entry only if the entry's
     * id is itself null.
     */
    private fun getFinRespFromInt(idText: String?): String? {
        return finResp.firstOrNull { it.id == idText?.toIntOrNull() }?.description
    }

    /**
     * Returns true when the dates are invalid: a time without a date, or an end date before the
     * start date. Equal dates pass.
     */
    private fun checkEndDate(
        endDate: HDateTime?,
        startDate: HDateTime?,
        endDateTime: HDateTime?
    ): Boolean {
        if (endDate == null && endDateTime != null) // can't have time, but no date
            return true

        // if everything is entered, end date must be after start date (or equal to it)
        return startDate != null && endDate != null && endDate.before(startDate)
    }

    private fun checkEndDateTime(
        endDateTime: HDateTime?,
        endDate: HDateTime?
    ): Boolean {
        return endDateTime == null && endDate != null && pcState.Episode.isBranchHIU
    }

    /**
     * Accepts one non-negative number or a range "a-b" with a strictly less than b. "5" and
     * "2.5-5" pass; "5-2", "5-5", ".5" and "-3" fail.
     */
    private fun validateDoseEntry(dose: String?): Boolean {
        if (dose.isNullOrEmpty())
            return false
        val regExPattern = "^(\\d+(\\.\\d+)?)(-(\\d+(\\.\\d+)?))?$"
        var isValid = regExPattern.toRegex().matches(dose)
        if (isValid && dose?.contains("-") == true) {
            // The pattern allows only one hyphen, so exactly two parts exist here.
            val splitValues = dose.split(Regex("-")).dropLastWhile { it.isEmpty() }
            isValid = splitValues[0].toFloat() < splitValues[1].toFloat()
        }
        return isValid
    }

    /**
     * Returns the matching unit text, or null when the medication's unit list has no such unit.
     */
    private fun getMedDose(med: MedKitMedicationDo): String? {
        return loadMedDoseUOMs(med.medId).firstOrNull {
            it.doseUOM == med.medDoseUom
        }?.doseUOM
    }

    /**
     * A null classification from the repository becomes an empty string.
     */
    private fun getMedClassification(medId: Int): String {
        var result = ""
        runBlocking(ioCoroutineContext) {
            result = dataSource.getMedClassification(medId) ?: ""
        }
        return result
    }


}
