package com.zenlano.android.pc2_ui.mapper.medications

import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.constants.VisitStatus
import com.zenlano.pc.interfaces.lw.PatientMedSetUp
import com.zenlano.pc.interfaces.lw.PatientMeds

import javax.inject.Inject

class MedSetupMapper @Inject constructor(
        private val pcState: PCState
) {
    fun fromDomainList(medList: List<PatientMeds>): List<MedSetupModel> {
        return medList.map { createFromMed(it) }
    }

    fun toDomainList(setupList: List<MedSetupModel>): List<PatientMedSetUp> {
        return setupList.map { createFromView(it) }
    }

    private fun createFromMed(patientMed: PatientMeds): MedSetupModel {
        return MedSetupModel(
            medName = patientMed.medicationName,
            medDescription = getDescription(patientMed),
            medStartDate = getDate(patientMed.startDate),
            medEndDate = getDate(patientMed.endDate),
            medRoute = patientMed.medRoute,
            medAltRoute = patientMed.altRoute,
            medReason = patientMed.reason,
            medInstructions = patientMed.specialInstructions,
            visitStatus = patientMed.visitStatus,
            csvId = patientMed.csvID,
            pcMedId = patientMed.patientMedID,
            pomId = patientMed.originalPomId,
            patientId = patientMed.patientID,
            processId = patientMed.processID,
            transType = patientMed.transType,
            epiid = patientMed.epiID,
            isOrder = patientMed.isOrderMed,
            medSetup = patientMed.isSetup,
            medSetUpStartDate = patientMed.setupStartDate?.mmddyyyyFormat,
            medSetupEndDate = patientMed.setupEndDate?.mmddyyyyFormat,
            medSetupComments = patientMed.comments,
            medSetupRowId = patientMed.setupRowId
        )
    }

    /**
     * A null setup flag becomes 'N', and a null csvId or epiid falls back to the current visit or
     * episode. Visit status is the current visit's status while in a visit, otherwise Complete.
     */
    private fun createFromView(setupModel: MedSetupModel): PatientMedSetUp {
        return PatientMedSetUp(
            startDate = UIUtilities.getHDate(setupModel.medSetUpStartDate),
            endDate = UIUtilities.getHDate(setupModel.medSetupEndDate),
            isSetup = setupModel.medSetup ?: 'N',
            comments = setupModel.medSetupComments,
            patientId = setupModel.patientId,
            visitStatus = (if (pcState.isInVisit) pcState.Visit.visitStatus else VisitStatus.Complete).Code,
            csvId = setupModel.csvId ?: pcState.Visit.csvID,
            pcMedId = setupModel.pcMedId,
            pomId = setupModel.pomId,
            processId = setupModel.processId,
            transType = setupModel.transType,
            epiid = setupModel.epiid ?: pcState.Episode.epiID,
            isOrder = Utilities.boolean2DBFlagChar(setupModel.isOrder),
            rowId = setupModel.medSetupRowId
        )
    }

    /**
     * The dose is included only when present: dose 5, unit mg and frequency BID give "5 mg, BID",
     * while a null dose gives "mg, BID".
     */
    private fun getDescription(patientMed: PatientMeds): String {
        return when {
            patientMed.dose != null -> "${patientMed.dose} ${patientMed.medicationDoseUOM}, ${patientMed.frequency}"
            else -> "${patientMed.medicationDoseUOM}, ${patientMed.frequency}"
        }
    }

    /**
     * A null date becomes an empty string, so the model always holds text.
     */
    private fun getDate(medDate: HDateTime?): String {
        return medDate?.mmddyyyyFormat ?: ""
    }

}
