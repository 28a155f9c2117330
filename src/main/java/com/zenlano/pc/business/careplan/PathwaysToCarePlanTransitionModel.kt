/*
 * Decides, from the state's episode, agent, visit and patient plus settings and database lookups,
 * whether a hospice visit has moved from Pathways to the patient centered care plan. It also
 * decides whether an IDG meeting should prompt the agent to create one. Each public check is a
 * short-circuit chain, so the database queries run only when the earlier state and setting checks
 * pass. Dates are compared against today with the time part set to zero, and a missing care plan
 * start date makes the date checks false.
 */
package com.zenlano.pc.business.careplan

import com.zenlano.android.pc.db.query.ClientAdmissionsQuery
import com.zenlano.android.pc.db.query.DemographicsQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanHeaderQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanProblemsQuery
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.interfaces.lw.PatientIDGMeetingDetails

/**
 * Encapsulates logic about the transition from Pathways to a Patient Centered Care Plan.
 * This model considers multiple factors to determine if the transition has happened:
 * - The agent's discipline.
 * - The patient's episode and agent.
 * - Whether the branch is enable at the episode.
 * - The Care Plan start date.
 */
class PathwaysToCarePlanTransitionModel @JvmOverloads constructor(
        private val state: PCState,
        private val demographicsQuery: DemographicsQuery = DemographicsQuery(state.database),
        private val patientCarePlanHeaderQuery: PatientCarePlanHeaderQuery = PatientCarePlanHeaderQuery(state.database),
        private val clientAdmissionsQuery: ClientAdmissionsQuery = ClientAdmissionsQuery(state.database),
        private val settingQuery: SettingsDataSource = SettingsDataSource(),
        private val carePlanProblemsQuery: PatientCarePlanProblemsQuery = PatientCarePlanProblemsQuery(state.database)
    ) {
    /**
     * The agent counts as RN only when its discipline id equals this value.
     */
    private val RN_DISCIPLINE_ID = 6

    /**
     * True only when the meeting reason is exactly RECERT ORDER DUE, the branch setting is on for
     * the episode, the new care plan setting is on, and the care plan start date is after today.
     */
    fun isPatientEligibleForTransition(meeting: PatientIDGMeetingDetails): Boolean {
        return meeting.getidgreason() == "RECERT ORDER DUE" &&
                state.Episode.isPatientCenteredCarePlanBranchSettingEnabled &&
                settingQuery.getValueAsBoolean(Settings.ENABLE_NEW_PATIENT_CAREPLAN) &&
                carePlanNotStartedYet()
    }
    /**
     * Needs a hospice episode, the new care plan setting, the branch setting or a care plan header
     * for the current admission, and a start date on or before the visit date, or today when the
     * visit has no date.
     */
    fun isVisitTransitionedFromPathwaysToCarePlan(): Boolean {
        return state.Episode.isHospiceServiceLine &&
                settingQuery.getValueAsBoolean(Settings.ENABLE_NEW_PATIENT_CAREPLAN) &&
                branchEnabledOrPreexistingCarePlan() &&
                carePlanStartedBeforeVisit()
    }

    fun shouldShowPromptsInIDGMeeting(meeting: PatientIDGMeetingDetails): Boolean {
        return agentHasToCreateCarePlan() && isPatientEligibleForTransition(meeting)
    }

    /**
     * True for an RN whose discipline has no interventions for the patient yet.
     */
    private fun agentHasToCreateCarePlan(): Boolean {
        return agentIsRN() && !carePlanProblemsQuery.doesDisciplineHaveInterventionsForPatient(
                state.Patient.patientID, state.Agent.disciplineId)
    }

    private fun agentIsRN(): Boolean {
        return state.Agent.disciplineId == RN_DISCIPLINE_ID
    }

    private fun branchEnabledOrPreexistingCarePlan() =
            state.Episode.isPatientCenteredCarePlanBranchSettingEnabled || queryCarePlanIsEstablished()

    private fun carePlanStartedBeforeVisit() = (queryCarePlanStartDate()?.isSameDayOrBefore(state.Visit.visitDate ?: today()) ?: false)

    private fun carePlanNotStartedYet() = queryCarePlanStartDate()?.after(today()) ?: false

    private fun today() = HDateTime().setTimePartZero()

    private fun queryCarePlanStartDate(): HDateTime? {
        return demographicsQuery.getCarePlanStartDate(state.Patient.patientID, state.Episode.epiID)
    }

    private fun queryCarePlanIsEstablished(): Boolean {
        val currentAdmissionId = clientAdmissionsQuery.getAdmissionIdForPatientAndEpisode(state.Patient.patientID, state.Episode.epiID)
        // When the patient and episode have no admission, the care plan counts as not established.
        return if( currentAdmissionId == null) false else patientCarePlanHeaderQuery.patientCarePlanExistsForAdmissionId(currentAdmissionId.toInt())
    }
}
