/*
 * Builds care plan models from the shared PCState and a data source, and the factory methods
 * differ only in the visit and discipline they pass to the session. Every model path goes through
 * getSession, which looks up the admission for the current patient and episode. Each model wraps
 * the same BaseDataSource, and CarePlanDataSource takes its database handle.
 */
package com.zenlano.pc.business.careplan

import com.zenlano.android.pc.datasource.CarePlanDataSource
import com.zenlano.android.pc.datasource.PatientCarePlanDataSource
import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.ClientAdmissionsQuery
import com.zenlano.pc.business.PCState
import kotlin.jvm.JvmStatic

class CarePlanModelFactory {

    companion object {

        /**
         * Builds the flags model straight from the data source, without a session or an admission
         * lookup.
         */
        @JvmStatic
        fun flags(data: BaseDataSource) : PatientCarePlanFlagsModel =
                PatientCarePlanFlagsModel(PatientCarePlanDataSource(data))

        /**
         * Factory for creating reporting viewModel objects
         */
        @JvmStatic
        fun reportModel(state: PCState, data: BaseDataSource) : PatientCarePlanModel =
                createPatientCarePlanModel(getSession(state, -1, 0), data)

        /**
         * Factory for the care plan section for a particular agent outside of a visit.
         */
        @JvmStatic
        fun outsideVisitModel(state: PCState, data: BaseDataSource, disciplineId: Int) : PatientCarePlanModel =
                createPatientCarePlanModel(getSession(state, -1, disciplineId), data)

        /**
         * Factory for creating the care plan viewModel for an agent inside a visit
         */
        @JvmStatic
        fun insideVisitModel(state: PCState, data: BaseDataSource) : PatientCarePlanModel =
                createPatientCarePlanModel(getSession(state, state.Visit.csvID, state.Visit.disciplineID), data)


        private fun createPatientCarePlanModel(session: HospiceCarePlanEditing.Session, data: BaseDataSource) : PatientCarePlanModel =
                PatientCarePlanModel(
                        session,
                        PatientCarePlanDataSource(data),
                        CarePlanDataSource(data.getDB()))

        /**
         * The report and outside-visit factories pass -1 as visitId, and reportModel also passes
         * discipline 0; when no admission is found, the !! operator throws a NullPointerException.
         */
        fun getSession(state: PCState, visitId: VisitID, disciplineId: DisciplineID) =
                HospiceCarePlanEditing.Session(
                        state.Patient.patientID,
                        getAdmissionId(state)!!,
                        disciplineId,
                        visitId)

        private fun getAdmissionId(state: PCState): AdmissionID? {
            val database = state.database
            return ClientAdmissionsQuery(database).getAdmissionIdForPatientAndEpisode(state.Patient.patientID,
                    state.Episode.epiID)
        }
    }
}
