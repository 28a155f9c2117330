/*
 * Loads and saves a patient's care plan (mapping, problems, goals, interventions and lock id) by
 * delegating to one query object per table, all built on the inherited database. The save paths
 * run inside executeInTransaction. After writing the rows, they store a JSON ScratchpadEntry
 * snapshot in the scratchpad, under the ScratchpadEntry category with the patient id as key and a
 * visit id (or 0) as context. restartVisit reads those snapshots back to rebuild the plan, and
 * forgetRevisionsForPatients drops them. A header row is created at most once per admission
 * through saveHeaderIfNotFound, and the lock id is written on each full save.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.ScratchpadQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanGoalsDocumentationQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanGoalsQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanHeaderQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanInterventionsDocumentationQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanInterventionsQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanMappingQuery
import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanProblemsQuery
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlan
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanHeader
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PatientCarePlanDataSource : BaseDataSource {

    /**
     * These initializers read _db from the superclass; Kotlin runs property initializers after the
     * super constructor call, so they work with either constructor below.
     */
    private val mProblemsQuery: PatientCarePlanProblemsQuery = PatientCarePlanProblemsQuery(_db)
    private val mGoalsQuery: PatientCarePlanGoalsQuery= PatientCarePlanGoalsQuery(_db)
    private val mGoalsDocumentationQuery: PatientCarePlanGoalsDocumentationQuery = PatientCarePlanGoalsDocumentationQuery(_db)
    private val mInterventionsQuery: PatientCarePlanInterventionsQuery = PatientCarePlanInterventionsQuery(_db)
    private val mMappingQuery: PatientCarePlanMappingQuery = PatientCarePlanMappingQuery(_db)
    private val mInterventionDocumentationQuery: PatientCarePlanInterventionsDocumentationQuery = PatientCarePlanInterventionsDocumentationQuery(_db)
    private val mScratchpad : ScratchpadQuery = ScratchpadQuery(_db)


    private val mHeaderQuery: PatientCarePlanHeaderQuery = PatientCarePlanHeaderQuery(_db)

    constructor(ds: BaseDataSource) : super(ds)

    constructor(db: IDatabase, app: IApplication) : super(db, app)

    /**
     * Mapping and problems are filtered by admission and discipline, goals and interventions also
     * by visitId, and the lock id comes from the header by admission alone; patientId is only
     * passed into the result.
     */
    fun loadAndBuildPatientCarePlan(
        patientId: Int,
        disciplineId: Int,
        visitId: Int,
        admissionId: Int) : PatientCarePlan {

        return PatientCarePlan(
            patientId,
            admissionId,
            mMappingQuery.loadByAdmissionIdAndDisciplineId(admissionId, disciplineId),
            mProblemsQuery.loadProblemsByAdmissionIdAndDisciplineId(admissionId, disciplineId),
            mGoalsQuery.loadGoalByAdmissionIdAndDisciplineId(admissionId, disciplineId, visitId),
            mInterventionsQuery.loadInterventionsByAdmissionIdAndDisciplineIdAndCsvId(admissionId, disciplineId, visitId),
            mHeaderQuery.loadLockIdByAdmissionId(admissionId)
        )
    }

    /**
     * Same as the per-discipline load but without the discipline filter; note the goals query
     * takes visitId before admissionId, and interventions go through the overload below with
     * visitId used as csvId.
     */
    fun loadAndBuildPatientCarePlanAllDisciplines(
        patientId: Int,
        visitId: Int,
        admissionId: Int) : PatientCarePlan {

        return PatientCarePlan(
            patientId,
            admissionId,
            mMappingQuery.loadByAdmissionId(admissionId),
            mProblemsQuery.loadProblemsByAdmissionId(admissionId),
            mGoalsQuery.loadGoalsByAdmissionId(visitId, admissionId),
            loadPatientCarePlanInterventions(visitId, admissionId),
            mHeaderQuery.loadLockIdByAdmissionId(admissionId)
        )
    }

    /**
     * Argument order is csvId first, then admissionId, and it is passed to the query in that same
     * order.
     */
    fun loadPatientCarePlanInterventions(csvId : Int, admissionId: Int) : List<PatientCarePlanInterventions>{
        return mInterventionsQuery.loadInterventionsByAdmissionIdAndCsvId(csvId, admissionId)
    }

    fun loadPatientCarePlanInterventions(patientId: Int) : List<PatientCarePlanInterventions>{
        return mInterventionsQuery.loadInterventionsByPatientId(patientId)
    }

    fun loadPatientCarePlanInterventions(patientId: Int, orderguid: String) : List<PatientCarePlanInterventions>{
        return mInterventionsQuery.loadInterventionsByPatientIdAndOrder(patientId, orderguid)
    }


    /**
     * Seeds a plan only once per admission. Every problem, goal and intervention gets its synced
     * flag set to the database flag for true before writing. The snapshot uses context 0, so
     * restartVisit's deleteContext(visitId) does not remove it unless the visit id itself is 0,
     * which lets it act as the baseline to fall back to.
     */
    fun savePlanIfNotFound(plan: PatientCarePlan )
    {
        executeInTransaction{
            // Only save the plan when no mapping exists yet for this admission
            if (!mMappingQuery.hasAdmissionId(plan.admissionId) ) {
                for (problem in plan.problems) {
                    problem.synced = Utilities.boolean2DBFlagChar(true)
                }

                for (goal in plan.goals) {
                    goal.synced = Utilities.boolean2DBFlagChar(true)
                }

                for (intervention in plan.interventions) {
                    intervention.setSynced(Utilities.boolean2DBFlagChar(true))
                }

                mMappingQuery.saveLWList(plan.mapping)
                mProblemsQuery.saveLWList(plan.problems)
                mGoalsQuery.saveLWList(plan.goals)
                mInterventionsQuery.saveLWList(plan.interventions)

                mScratchpad.insertNewVersion(
                    context = 0,
                    key = plan.patientId.toString(),
                    category = ScratchpadEntry::class.simpleName.toString(),
                json = Json.encodeToString(
                    ScratchpadEntry(
                        plan.mapping, plan.problems, plan.goals,plan.interventions,
                    )))
            }
        }
    }


    fun savePatientCarePlan(
        visitId : Int,
        plan: PatientCarePlan,
        deletedProblemIds : List<String>,
        deletedGoalIds: List<String>,
        deletedInterventionIds: List<String>) {

        // Mapping rows for removed interventions, goals and problems are deleted before the
        // current lists are saved; the problem, goal and intervention rows themselves are not
        // deleted here.
        executeInTransaction {
            mMappingQuery.deleteByInterventionIds(deletedInterventionIds)
            mMappingQuery.deleteByGoalIds( deletedGoalIds )
            mMappingQuery.deleteByProblemIds( deletedProblemIds )

            mMappingQuery.saveLWList(plan.mapping)
            mProblemsQuery.saveLWList(plan.problems)
            mGoalsQuery.saveLWList(plan.goals)
            mInterventionsQuery.saveLWList(plan.interventions)

            // The header is built with a null admissionID, so saveHeaderIfNotFound checks for
            // admission 0.
            saveHeaderIfNotFound(PatientCarePlanHeader(null, plan.carePlanId , plan.patientId,null,null))
            mHeaderQuery.saveLockIdByAdmissionId(plan.lockId, plan.patientId)

            // Snapshot of the saved plan, used to restore it when the visit is restarted
            mScratchpad.insertNewVersion(
                context = visitId,
                key = plan.patientId.toString(),
                category = ScratchpadEntry::class.simpleName.toString(),
                json = Json.encodeToString(
                    ScratchpadEntry(
                        plan.mapping, plan.problems, plan.goals,plan.interventions,
                    )))

        }

    }

    /**
     * The first lookup only checks that some snapshot exists for this patient; if none does,
     * nothing is deleted. Example: snapshots with context 0 (from savePlanIfNotFound) and context
     * 7 exist; restartVisit(p, 7) deletes the context-7 rows, clears the patient's mapping and
     * lock id, then restores the context-0 snapshot.
     */
    fun restartVisit(patientId: Int, visitId: Int){
        executeInTransaction {
            val  scratchPadEntry = mScratchpad.getLatestVersion( ScratchpadEntry::class.simpleName.toString() ,patientId.toString() )?.let {
                Json.decodeFromString<ScratchpadEntry>(it)  }
            if( scratchPadEntry == null)
                return@executeInTransaction
            // Drop this visit's snapshots, then restore the plan from the latest remaining one
            mScratchpad.deleteContext(context = visitId)
            mMappingQuery.deleteByPatientId( patientId)
            mHeaderQuery.saveLockIdByAdmissionId(null, patientId)


            val entry = mScratchpad.getLatestVersion( ScratchpadEntry::class.simpleName.toString(), patientId.toString() )
                ?.let { Json.decodeFromString<ScratchpadEntry>(it) }
            // If this visit's snapshots were the only ones, the mapping stays cleared and nothing
            // is restored.
            if(entry == null)
                return@executeInTransaction
            // Only mapping rows were deleted above; problems, goals and interventions are written
            // over whatever rows remain.
            mMappingQuery.saveLWList(entry.mapping)
            mProblemsQuery.saveLWList(entry.problems)
            mGoalsQuery.saveLWList(entry.goals)
            mInterventionsQuery.saveLWList(entry.interventions)
        }
    }

    /**
     * Not wrapped in a transaction. Problems, goals and interventions are stamped by admission
     * only, while the two documentation tables are also filtered by csvId.
     */
    fun setTransactionDateTime(admissionId: Int, csvId: Int, time : HDateTime ){
        mProblemsQuery.updateTransactionDateTime(admissionId, time)
        mGoalsQuery.updateTransactionDateTime(admissionId, time)
        mGoalsDocumentationQuery.updateCompletionDateTime(admissionId, csvId, time)
        mInterventionsQuery.updateTransactionDateTime( admissionId, time )
        mInterventionDocumentationQuery.updateCompletionDateTime(admissionId, csvId, time)
    }

    /**
     * Both existence checks delegate to the problems query, which answers in terms of
     * interventions for the patient's disciplines.
     */
    fun doesPatientCarePlanDataExistForPatientIdAndDisciplineId(patientId: Int, disciplineId: Int) : Boolean {
        return mProblemsQuery.doesDisciplineHaveInterventionsForPatient(patientId, disciplineId)
    }

    fun doesPatientCarePlanDataExistForPatientIdAndDisciplineIds(patientId: Int, disciplineIds: List<Int>) : Boolean {
        return mProblemsQuery.doDisciplinesHaveInterventionsForPatient(patientId, disciplineIds)
    }

    fun getValidDisciplineIdsForPatientInterventions(patientId: Int, disciplineIds: List<Int>) : List<Int>{
        return mProblemsQuery.getValidDisciplineIdsForPatientInterventions(patientId, disciplineIds)
    }

    fun wasSingleInterventionProvidedPerVisit(csvId: Int) : Boolean{
        // This query method receives the database explicitly instead of using the one it was built
        // with.
        return mInterventionDocumentationQuery.wasSingleInterventionProvidedPerVisit(csvId, _db)
    }

    fun saveHeaderIfNotFound(header: PatientCarePlanHeader){
        return executeInTransaction {
            // A null admissionID is checked as admission 0; the header is saved only when no care
            // plan exists for that admission.
            if(!mHeaderQuery.patientCarePlanExistsForAdmissionId(header.admissionID ?: 0)){
                mHeaderQuery.saveHeader(header)
            }
        }
    }

    /**
     * Looks up the care plan id from the mapping for this admission, then uses the overload below.
     */
    fun saveChangedInterventions(interventions: List<PatientCarePlanInterventions>, patientId:Int, admissionId: Int, lockId: Int){
        saveChangedInterventions(interventions, patientId, admissionId, lockId, mMappingQuery.loadCarePlanByAdmissionID(admissionId))
    }

    /**
     * Not wrapped in a transaction. Only interventions marked dirty are written: each one's
     * mapping is loaded by admission, care plan and intervention id, gets the intervention's
     * transType copied onto it, and both are saved. The header check and lock id update still run
     * when no intervention is dirty or the list is empty.
     */
    fun saveChangedInterventions(interventions: List<PatientCarePlanInterventions>, patientId:Int, admissionId: Int, lockId: Int,
                                      carePlanId: Int){
        for(intervention in interventions) {
            if(intervention.isDirty){
                val mapping = mMappingQuery.loadByPointCareInterventionId(admissionId, carePlanId, intervention.getPointCareInterventionId())
                mapping.transType = intervention.getTransType()
                mMappingQuery.saveLW(mapping)
                mInterventionsQuery.saveLW(intervention)
            }
        }
        saveHeaderIfNotFound(PatientCarePlanHeader(null, carePlanId, patientId,admissionId, lockId))
        mHeaderQuery.saveLockIdByAdmissionId(lockId, patientId)
    }

    companion object {

        /**
         * Static so it can be called with only a database. It deletes every ScratchpadEntry
         * snapshot for the given patient keys, whatever visit context they were stored under.
         */
        fun forgetRevisionsForPatients(db: IDatabase, patientIds: Iterable<Int>) {
            var _scratchpad : ScratchpadQuery  = ScratchpadQuery(db)
            _scratchpad.deleteKeys( ScratchpadEntry::class.simpleName.toString() , patientIds.map { it.toString() })
        }
    }
}
