/*
 * Reads single values from the ClientAdmissions table: one method returns the admission id for a
 * patient and episode pair, the other returns the latest scheduled admit visit date for an
 * episode. Each call builds its own parameterized query, so the methods share no state and can be
 * called in any order.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.core.BaseQuery
import com.zenlano.core.Logger
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult

/**
 * Reads from the ClientAdmissions database table.
 */
class ClientAdmissionsQuery(db: IDatabase) : BaseQuery(db) {
    fun getAdmissionIdForPatientAndEpisode(patientId: Int, episodeId: Int): Int? {
        // LIMIT 1 keeps the result to a single value even if several rows share the same patient
        // and episode pair.
        val query = _db.createQuery("select admissionId from ClientAdmissions where patientId = @patientId and epiid = @episodeId LIMIT 1")
        query.addParameter("@patientId", patientId)
        query.addParameter("@episodeId", episodeId)
        return _db.execIntScalar(query)
    }

    fun getAdmissionSOCDateForPatientAndEpisode(episodeId: Int): HDateTime? {
        var result: HDateTime? = null
        var queryResult: IQueryResult? = null
        // The result stays null when no row matches. Any failure is logged and rethrown wrapped in
        // RuntimeException, and the finally block closes the query result on both paths.
        try {
            val query = _db.createQuery("select latestschedadmitvisitdate from ClientAdmissions where  epiid = @episodeId LIMIT 1")
            query.addParameter("@episodeId", episodeId)
            queryResult = _db.execSingleResult(query)
            if (queryResult != null && queryResult.hasRows()) {
                result = queryResult.getDateTimeAt("latestschedadmitvisitdate")
            }
        } catch (e: Exception) {
            Logger.getLogInstance().info("ClientAdmissionsQuery", e.message)
            throw RuntimeException(e)
        } finally {
            queryResult?.close()
        }
        return result
    }
}
