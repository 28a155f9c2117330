/*
 * Decides whether the vital signs entered for the current visit can be accepted, and returns a
 * VitalSignsValidationResponse whose type tells the caller what to do next. Validate first checks
 * editable parameters, and then, only inside a visit, runs validateAllExistAndDSM over each
 * configured sign the visit has no reading for; processAlerts compares the readings with the
 * parameters only if that check passes. Sign codes accepted under the DSM rules are kept in a list
 * that lasts across calls until refreshDSMValidated gets no verified types. sortVitalSigns
 * separately marks each type as required or not and renumbers its display order in place.
 */
package com.zenlano.pc.business.vitalsigns

import com.zenlano.android.pc.datasource.DiseaseStateManagementDataSource
import com.zenlano.android.pc.datasource.NotesDataSource
import com.zenlano.android.pc.datasource.VitalSignsDataSource
import com.zenlano.core.Utilities
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.constants.ServiceLineType
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignTypes

class VitalSignsModel(
        val vitalSignsDataSource: VitalSignsDataSource,
        val diseaseDataSource: DiseaseStateManagementDataSource,
        val notesDataSource: NotesDataSource,
        val vitalSignParameterCheck: VitalSignParametersCheck,
        val pcState: PCState) {
    /**
     * Holds the code most recently added by addVitalSignCodeToValidatedDSMVitalSignCodes.
     */
    private var mDsmCurrentVitalSignCode: String? = null
    /**
     * Codes accepted under the DSM rules; validateAllExistAndDSM skips them on later calls, so a
     * user who confirmed a sign is not asked about it again.
     */
    private val mDsmVitalSignCodesValidated = ArrayList<String>()
    /**
     * Loaded once, when the model is built, from the episode's epiID, so pcState.Episode must
     * already be set; later diagnosis changes are not seen by this instance.
     */
    private var mDiagnoses = getDiagnoses()

    /**
     * Checks run in this order: editable parameters without a csvid give an error; outside a visit
     * the result is Validated at once; inside a visit the DSM checks run and then the parameter
     * alerts.
     */
    fun Validate(verifiedTypes: List<VitalSignTypes>?): VitalSignsValidationResponse {
        if (!areParametersReadOnly()) {
            val checkForValidParameters = vitalSignsDataSource.getParametersByEpiid(pcState.Episode.epiID)
            // A parameter record with a null or 0 csvid blocks validation, but a missing record
            // passes here and is reported later by processAlerts; read-only parameters skip this
            // check entirely.
            if (checkForValidParameters != null && (checkForValidParameters.getcsvid() == null || checkForValidParameters.getcsvid() == 0)) {
                return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.ErrorWithMessage, "Please review Vital Sign Parameters")
            }
        }

        //check if entry is not allowed by DSM if they are in a visit already
        if (pcState.isInVisit) {
            //check if all required signs exist and otherwise if out of ranges for disciplinary dsm
            val response = validateAllExistAndDSM(verifiedTypes)
            // Any other response, such as Incomplete, ErrorWithAction or RequestNotesEntry, is
            // returned as it is, so alerts are only built once the DSM checks pass.
            if (response.validationResponseType != VitalSignsValidationResponse.ResponseType.Validated)
                return response
            else //if all validate then process alerts for signs outside of parameter ranges
                return processAlerts()
        }

        return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.Validated, "")
    }

    /**
     * When parameters are missing, the response type depends on areParametersReadOnly: editable
     * parameters give VSParametersNullReadOnly with a prompt to go back, and read-only ones give
     * VSParametersNull.
     */
    fun processAlerts(): VitalSignsValidationResponse {
        val checkForValidParameters = vitalSignsDataSource.getParametersByEpiid(pcState.Episode.epiID)
        //check if we have vitalsign parameters
        if (checkForValidParameters == null) {
            if (!areParametersReadOnly()) {
                return VitalSignsValidationResponse(
                    VitalSignsValidationResponse.ResponseType.VSParametersNullReadOnly,
                    "Unable to validate vital sign alerts.\nWould you like to go back and check the parameters?")
            } else {
                return VitalSignsValidationResponse(
                    VitalSignsValidationResponse.ResponseType.VSParametersNull,
                    "Unable to validate vital sign alerts")
            }
        }
        val reading = vitalSignParameterCheck.validateReadingsAgainstParameters()
        // Any generated alert turns the result into DisplayVSAlert, with the alerts attached for
        // the caller to show.
        if (reading.any()) {
            return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.DisplayVSAlert, "", generatedAlerts = reading)
        } else {
            return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.Validated, "")
        }
    }

    /**
     * A non-empty verified list keeps the accepted codes; a null or empty one clears them, so
     * every sign is judged again.
     */
    fun refreshDSMValidated(verifiedTypes: List<VitalSignTypes>?) {
        //with nothing verified every sign is validated again
        if (verifiedTypes.isNullOrEmpty()) {
            mDsmVitalSignCodesValidated.clear()
        }
    }


    /*	Checks every sign that is missing from the entered readings against the DSM validations
	 *  and returns the first response that stops validation
	 */
    fun validateAllExistAndDSM(verifiedTypes: List<VitalSignTypes>?): VitalSignsValidationResponse {
        try {
            // The transaction is committed in the finally block, so it also closes on each early
            // return and on an exception.
            vitalSignsDataSource.startDBTransaction()
            refreshDSMValidated(verifiedTypes)
            // This text is added to the message only for the pediatric sign being checked.
            var pediatricMessage = ""
            //get Values Entered.
            val vitalSignCodesEntered = vitalSignsDataSource.getDistinctEnteredVitalSignReadings(pcState.Visit.csvID, pcState.Encounter.encounterID)

            //no readings entered yet
            if (vitalSignCodesEntered.isNullOrEmpty()) {
                // With no readings at all, the result is Incomplete and no DSM rule is consulted.
                return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.Incomplete, "")
            } else {
                // retrieve the types that exist based on ServiceLineType
                //if value doesn't exist check against DSM
                for (sign in VitalSigns.values()) {
                    // Systolic is still checked, because checkBloodPressure swaps it for the blood
                    // pressure type.
                    if (sign == VitalSigns.BLOODPRESSURE || sign == VitalSigns.BPDIASTOLIC || sign == VitalSigns.VSPARAMS) //blood pressure, bp-diastolic and the parameters are not checked here
                        continue
                    // Signs that have no type for the episode's service line are skipped.
                    val type = vitalSignsDataSource.getByServiceLineTypeAndVitalSignType(pcState.Episode.serviceLineTypeID, sign.TypeId) ?: continue

                    // Reset for each sign so that the pediatric text of one type is not carried
                    // over to the next.
                    pediatricMessage = ""
                    if (type.isPediatric == 'Y') {
                        // notify user that the sign is required for peds
                        pediatricMessage = ResourceString.VitalSignDSMPediatric.toString()
                    }
                    //check if we have type in vitalsignsentered
                    if (!typeExistsInReadings(type, vitalSignCodesEntered)) {
                        //skip signs already validated
                        if (type.vitalSignCode == null || mDsmVitalSignCodesValidated.contains(type.vitalSignCode!!))
                            continue

                        // The original code is kept because, for systolic, the checked type
                        // becomes blood pressure. The informational and no-rule branches record
                        // this systolic code, while the non-critical branch records the blood
                        // pressure code.
                        val vitalSignCodeOrg = type.vitalSignCode
                        //change bp-systolic to blood pressure for display purposes
                        val currentType = checkBloodPressure(sign, type)
                        // A null result happens when the service line has no blood pressure type;
                        // the sign is then passed over silently.
                        if (currentType != null) {
                            // A null response means the sign was accepted and the loop goes on;
                            // the first non-null response ends the whole check.
                            val response = checkValidations(verifiedTypes, currentType, vitalSignCodeOrg!!, pediatricMessage)
                            if (response != null) {
                                return response
                            }
                        }
                    }
                }
            }
        } finally {
            vitalSignsDataSource.commitDBTransaction()
        }
        // Reached only when each missing sign was skipped or accepted.
        return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.Validated, "")
    }

    private fun checkBloodPressure(currentVitalSign: VitalSigns, currentType: VitalSignTypes): VitalSignTypes? {
        if (currentVitalSign == VitalSigns.BPSYSTOLIC) {
            return vitalSignsDataSource.getByServiceLineTypeAndVitalSignType(pcState.Episode.serviceLineTypeID, VitalSigns.BLOODPRESSURE.TypeId)
        }
        return currentType
    }

    private fun checkValidations(verifiedTypes: List<VitalSignTypes>?, currentType: VitalSignTypes, vitalSignCodeOrg: String, pediatricMessage: String): VitalSignsValidationResponse? {
        // Rules are looked up by diagnoses, service line, discipline and code, and only the first
        // row is used.
        val info = vitalSignsDataSource.getValidationInfo(mDiagnoses, pcState.Episode.serviceLineTypeID, pcState.Visit.disciplineCode, currentType.vitalSignCode!!)
        if (info.size > 0) {
            val validations = info[0]
            // Critical signs are never added to the accepted list. Once verified they give
            // Incomplete, so a missing critical sign blocks the visit on every call.
            if (validations.getcriticallevel() == VitalSignsBaseHelper.VitalSignValidationLevel.CRITICAL._code) {
                if (verifiedTypes != null && verifiedTypes.any { it.vitalSignCode == currentType.vitalSignCode }) {
                    return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.Incomplete, "")
                } else {
                    return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.ErrorWithAction, validations.getmessage() + ResourceString.VitalSignDSMGoBack.toString() + pediatricMessage, responseVitalSignType = currentType)
                }
            } else if (validations.getcriticallevel() == VitalSignsBaseHelper.VitalSignValidationLevel.NONCRITICAL._code) {
                // Non-critical, first pass: verifying the sign records it and asks for a note.
                // Example: systolic is missing and blood pressure is verified, so the blood
                // pressure code is recorded. On the next call systolic is not skipped at the
                // earlier check, because its own code was not recorded, and it reaches this branch
                // and returns null.
                if (verifiedTypes != null && verifiedTypes.any { it.vitalSignCode == currentType.vitalSignCode }) {
                    if (!mDsmVitalSignCodesValidated.contains(currentType.vitalSignCode!!)) {
                        addVitalSignCodeToValidatedDSMVitalSignCodes(currentType.vitalSignCode!!)
                        return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.RequestNotesEntry, getNoteText(currentType))
                    } else {
                        return null
                    }
                } else {
                    return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.ErrorWithAction, validations.getmessage() + ResourceString.VitalSignDSMGoBack.toString() + pediatricMessage, responseVitalSignType = currentType)
                }
            } else //informational and we still display message
            {
                // Informational rules only need the user to verify the sign once; the original
                // code is recorded and the check moves on.
                if (verifiedTypes != null && verifiedTypes.any { it.vitalSignCode == currentType.vitalSignCode }) {
                    addVitalSignCodeToValidatedDSMVitalSignCodes(vitalSignCodeOrg)
                    return null
                } else {
                    return VitalSignsValidationResponse(VitalSignsValidationResponse.ResponseType.ErrorWithAction, validations.getmessage() + ResourceString.VitalSignDSMGoBack.toString() + pediatricMessage, responseVitalSignType = currentType)
                }
            }
        } else {
            // A sign with no DSM rule is accepted and recorded without any message.
            addVitalSignCodeToValidatedDSMVitalSignCodes(vitalSignCodeOrg)
            return null
        }
    }

    /**
     * Example: a pediatric type flagged as required, with isPedsRequired false, is not required
     * unless it is an OASIS sign in a Home Health SOC/ROC visit.
     */
    fun isRequired(type: VitalSignTypes, isPedsRequired: Boolean = false): Boolean {
        val isPediatric = Utilities.toBoolean(type.isPediatric)
        val isRequired = Utilities.toBoolean(type.fieldRequired)

        return (!isPediatric && isRequired) || (isPediatric && isPedsRequired) || (isHHSOCRequired(type))
    }

    fun isHHSOCRequired(type: VitalSignTypes): Boolean {
        if (pcState.isInVisit) {
            if (pcState.Visit.visitFormat.isSocRocVisitFormat && Integer.valueOf(pcState.Episode.serviceLineTypeID) == ServiceLineType.HomeHealth.ID) {
                // getByTypeCode can return null for codes that have no enum entry, so it is
                // checked before isOasisVitalSignType is read.
                if (VitalSigns.getByTypeCode(type.vitalSignCode) != null && VitalSigns.getByTypeCode(type.vitalSignCode).isOasisVitalSignType) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Parameters are read-only outside a visit, or inside a visit whose format marks them
     * read-only.
     */
    protected fun areParametersReadOnly(): Boolean {
        if (pcState.isInVisit && pcState.Visit.visitFormat.isReadOnlyVitalSignParametersFormat) {
            return true //must be at a visit and now we check the visitformat
        } else if (!pcState.isInVisit) {
            return true //not in a visit then they are readonly
        }
        return false
    }

    fun getNoteText(type: VitalSignTypes): String {
        // The new note names the missing sign's code between the two resource texts.
        var noteText = ResourceString.VitalSignDSMNonCriticalNote.toString() + type.vitalSignCode + ResourceString.VitalSignDSMNonCriticalNoteReason.toString()
        val exceptionNote = notesDataSource.getClinicalExceptionNote(pcState.Episode.epiID, pcState.Visit.csvID, pcState.Agent.agentID)
        if (exceptionNote != null) {
            // if there is a clinical exception note check if it already contains the one we have created
            val notesText = exceptionNote.noteText ?: ""
            // If the existing clinical exception note already contains this text, it is returned
            // unchanged; otherwise the new text is added after a blank line. A null note text
            // counts as empty.
            if (notesText.contains(noteText)) {
                noteText = notesText
            } else {
                noteText = notesText + " \n\n " + noteText
            }
        }
        return noteText
    }

    private fun addVitalSignCodeToValidatedDSMVitalSignCodes(vitalsigncode: String) {
        mDsmVitalSignCodesValidated.add(vitalsigncode)
        mDsmCurrentVitalSignCode = vitalsigncode
    }

    /**
     * A null type or a null array of entered codes counts as "not entered".
     */
    private fun typeExistsInReadings(type: VitalSignTypes?, vitalSignCodesEntered: Array<String?>?): Boolean {
        if (vitalSignCodesEntered != null && type != null) {
            return vitalSignCodesEntered.contains(type.vitalSignCode)
        }
        return false
    }

    private fun getDiagnoses(): IntArray {
        return diseaseDataSource.getDiagnoses(pcState.Episode.epiID).toIntArray()
    }
    /**
     * Rewrites fieldRequired and displayOrder on the given objects and returns the same list,
     * whose element order is unchanged; only the displayOrder values set the new order.
     */
    fun sortVitalSigns(vitalSignTypes: List<VitalSignTypes>, collectPeds: Boolean): List<VitalSignTypes> {

        for (type in vitalSignTypes) {
            type.fieldRequired = Utilities.boolean2DBFlagChar(isRequired(type, collectPeds) )
        }

        // Required signs come first and are split into non-OASIS and then OASIS; inside each group
        // the order follows the previous displayOrder.
        val vsList = vitalSignTypes.filter { it.fieldRequired == 'Y' && !VitalSigns.getByTypeId(it.vitalSignTypeId.toInt()).isOasisVitalSignType }.sortedBy { it.displayOrder }
        val oasisVsList = vitalSignTypes.filter { it.fieldRequired == 'Y' && VitalSigns.getByTypeId(it.vitalSignTypeId.toInt()).isOasisVitalSignType }.sortedBy { it.displayOrder }
        val nonRequired = vitalSignTypes.filter { it.fieldRequired == 'N' }.sortedBy { it.displayOrder }

        // Example: two required signs, one required OASIS sign and two optional signs get the
        // numbers 1–2, 3 and 4–5.
        var counter = 1
        for (vs in vsList) {
            vs.displayOrder = counter
            counter++
        }
        for (vs in oasisVsList) {
            vs.displayOrder = counter
            counter++
        }
        for (vs in nonRequired) {
            vs.displayOrder = counter
            counter++
        }
        //BMI is always displayed last
        val bmiType = vitalSignTypes.find { it.vitalSignCode == VitalSigns.BMI.TypeCode }
        if (bmiType != null) {
            // The other signs are numbered again without BMI, so BMI takes the last number.
            var order = 1
            // Example: if BMI sits at 2 among five signs, the other four become 1–4 and BMI
            // becomes 5. Only types flagged 'Y' or 'N' are numbered here.
            for (vs in vsList + oasisVsList + nonRequired) {
                if (vs !== bmiType) {
                    vs.displayOrder = order
                    order++
                }
            }
            bmiType.displayOrder = order
        }

        return vitalSignTypes
    }

    /**
     * The two lookups below pass straight through to the data source, one for a visit reading ID
     * and one for a client reading ID.
     */
    fun getVitalSignMultiAnswerByVisitVitalReadingID(visitReadingID: Int): List<Int> {
        return vitalSignsDataSource.getVitalSignMultiAnswerByVisitVitalReadingID(visitReadingID)
    }

    fun getVitalSignMultiAnswerByClientVitalReadingID(clientReadingID: Int): List<Int> {
        return vitalSignsDataSource.getVitalSignMultiAnswerByClientVitalReadingID(clientReadingID)
    }
}
