/*
 * Builds SQL fragments, each starting at "from", that select care plan rows ready to upload and
 * header rows whose locks can be cleared. A row is ready when its header lockId is negative, or
 * when lockId equals the patient's csvid and the visit is neither Paused nor Incomplete. Its
 * mapping transType must also be Add or Update. uploadQueries keys the per-table fragments by
 * table name.
 */
package com.zenlano.android.pc.db.query.patientcareplan

import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.constants.VisitStatus
import kotlin.io.use

/**
 * These lists sit above the SQL strings that embed them, because top-level initializers in a file
 * run in declaration order; with codes A and B, notReadyStatusCodes is ('A', 'B').
 */
private val notReady: List<VisitStatus> = listOf(VisitStatus.Paused, VisitStatus.Incomplete)
private val notReadyStatusCodes: String = notReady.asSqlList(NotReadyStatusCodeFormatter)
private val modified: List<TransactionType> = listOf(TransactionType.Add, TransactionType.Update)
private val modifiedStatusCodes: String = modified.asSqlList(ModifiedStatusCodeFormatter)

/**
 * Selects the mapping rows themselves by the readiness rule, with no data table joined and no goal
 * or intervention id check.
 */
private val sqlForUploadingMappingTable = "PatientCarePlanMapping" to
        "from PatientCarePlanMapping " +
        "left join Patients1 on Patients1.patientId = PatientCarePlanMapping.patientId " +
        "left join PatientCarePlanHeader on PatientCarePlanHeader.patientId = PatientCarePlanMapping.patientId " +
        "where (PatientCarePlanHeader.lockId < 0 or (Patients1.visitStatus not in $notReadyStatusCodes and PatientCarePlanHeader.lockId = Patients1.csvid)) " +
        "and PatientCarePlanMapping.transType in $modifiedStatusCodes"

/**
 * Selects every header except those whose lockId equals the patient's csvid while the visit is
 * Paused or Incomplete; because the subquery uses an inner join, a header with no matching
 * Patients1 row is also selected.
 */
private val sqlForClearableLocksMappingTable = "from PatientCarePlanHeader where PatientCarePlanHeader.patientId not in " +
        "(select PatientCarePlanHeader.patientId from PatientCarePlanHeader " +
        "join Patients1 on PatientCarePlanHeader.patientId = Patients1.patientId where PatientCarePlanHeader.lockId = Patients1.csvid and Patients1.visitStatus in $notReadyStatusCodes)"

/**
 * Union of problemSetTables and documentationTables, giving each table with the column that links
 * it to PatientCarePlanMapping.
 */
internal val joins = mapOf(
    "PatientCarePlanProblems" to "pointCareProblemId"
    , "PatientCarePlanGoals" to "pointCareGoalId"
    , "PatientCarePlanGoalsDocumentation" to "pointCareGoalId"
    , "PatientCarePlanInterventions" to "pointCareInterventionId"
    , "PatientCarePlanInterventionDisciplineMapping" to "pointCareInterventionId"
    , "PatientCarePlanInterventionsDocumentation" to "pointCareInterventionId"
)

private val problemSetTables = mapOf(
    "PatientCarePlanProblems" to "pointCareProblemId"
    , "PatientCarePlanGoals" to "pointCareGoalId"
    , "PatientCarePlanInterventions" to "pointCareInterventionId"
    , "PatientCarePlanInterventionDisciplineMapping" to "pointCareInterventionId")

/**
 * Documentation rows qualify only once their completionTime is set.
 */
private val documentationTables = mapOf(
       "PatientCarePlanGoalsDocumentation" to "pointCareGoalId"
    ,  "PatientCarePlanInterventionsDocumentation" to "pointCareInterventionId"
)

/**
 * The three problem set tables, without the discipline mapping table.
 */
internal val syncFlagTables = mapOf(
    "PatientCarePlanProblems" to "pointCareProblemId"
    , "PatientCarePlanGoals" to "pointCareGoalId"
    , "PatientCarePlanInterventions" to "pointCareInterventionId"
)

/** Keeps insertion order: the problem set tables, then the documentation tables, then
 * [sqlForUploadingMappingTable] last.
 */
internal val uploadQueries = (problemSetTables.map { (k, v) -> sqlForUploadingMappedProblemSetTables(k, v) } +
        documentationTables.map { (k, v) -> sqlForUploadingMappedDocumentationTables(k, v) } +
        sqlForUploadingMappingTable).toMap()

/**
 * Joins items with ", " inside parentheses, so [a, b] becomes (a, b) and an empty list gives (); a
 * null transform falls back to toString.
 */
private fun <T> Iterable<T>.asSqlList(transform: ((T) -> CharSequence)? = null): String =
    this.joinToString(separator = ", ", prefix = "(", postfix = ")", transform = transform)

/**
 * The inner join skips rows without a mapping, and the last clause drops mappings that lack either
 * a goal or an intervention id, so a mapping with only pointCareGoalId set matches nothing here.
 */
private fun sqlForUploadingMappedProblemSetTables(tableName: String, joinColumn: String): Pair<String, String> =
    tableName to "from $tableName inner join PatientCarePlanMapping on PatientCarePlanMapping.$joinColumn = $tableName.$joinColumn " +
            "left join Patients1 on Patients1.patientId = PatientCarePlanMapping.patientId "+
            "left join PatientCarePlanHeader on PatientCarePlanHeader.patientId = PatientCarePlanMapping.patientId " +
            "where (PatientCarePlanHeader.lockId < 0 or (Patients1.visitStatus not in $notReadyStatusCodes and PatientCarePlanHeader.lockId = Patients1.csvid)) " +
            "and PatientCarePlanMapping.transType in $modifiedStatusCodes and NOT " +
            "(PatientCarePlanMapping.pointCareGoalId IS NULL OR PatientCarePlanMapping.pointCareInterventionId IS NULL)"

/**
 * Same filter as the problem set variant, but without the goal and intervention id check.
 */
private fun sqlForUploadingMappedDocumentationTables(tableName: String, joinColumn: String): Pair<String, String> =
    tableName to "from $tableName inner join PatientCarePlanMapping on PatientCarePlanMapping.$joinColumn = $tableName.$joinColumn " +
            "left join Patients1 on Patients1.patientId = PatientCarePlanMapping.patientId "+
            "left join PatientCarePlanHeader on PatientCarePlanHeader.patientId = PatientCarePlanMapping.patientId " +
            "where (PatientCarePlanHeader.lockId < 0 or (Patients1.visitStatus not in $notReadyStatusCodes and PatientCarePlanHeader.lockId = Patients1.csvid)) " +
            "and PatientCarePlanMapping.transType in $modifiedStatusCodes and $tableName.completionTime IS NOT NULL "

/**
 * Relies on toString, so 42 becomes '42'.
 */
internal fun quote(value: Any): String = "'$value'"

/**
 * use closes the result even if parseRow throws, and parseRow's return value is ignored.
 */
private fun IDatabase.query(sql: String, parseRow: (IQueryResult) -> Any) {
    this.execRawQuery(sql).use {
        // moveNext runs before each read, so an empty result never calls parseRow.
        while (it.moveNext()) {
            parseRow(it)
        }
    }
}
