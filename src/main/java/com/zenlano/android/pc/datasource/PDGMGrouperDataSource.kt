/*
 * Serves the PDGM grouper's lookups from local tables through one generic helper, rows, which
 * binds the named parameters, walks the result and maps each row with a lambda. Each mapper reads
 * its columns while the cursor is on that row and captures them in an anonymous implementation of
 * the grouper interface, so the returned objects do not read the query result afterwards. The two
 * loadByDiagId overloads differ by argument: one nullable id gives clinical groups, and a list of
 * ids gives comorbidity groupings.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IQueryResult
import com.zenlano.pc.clientcalendar.pdgm.IComorbidityGrouping
import com.zenlano.pc.clientcalendar.pdgm.IComorbiditySubgroupInteractions
import com.zenlano.pc.clientcalendar.pdgm.IDiagnosesClinicalGroups
import com.zenlano.pc.clientcalendar.pdgm.IGrouperDataSource
import com.zenlano.pc.clientcalendar.pdgm.IPatientDiagnosis

/**
 * The PDGM grouper's tables: the clinical groups and comorbidity groupings of the diagnoses, the
 * comorbidity subgroup interactions, and the episode's diagnoses as the grouper reads them.
 */
class PDGMGrouperDataSource(dataSource: BaseDataSource) : BaseDataSource(dataSource), IGrouperDataSource {

    /**
     * Runs the SQL with every entry of parameters bound by name and returns one mapped item per
     * row, in result order, or an empty list when there are no rows. The result is closed in
     * finally, so a mapper that throws still releases it and the exception reaches the caller.
     */
    private fun <T> rows(sql: String, parameters: Map<String, Any?>, row: (IQueryResult) -> T): List<T> {
        val query = _db.createQuery(sql)
        parameters.forEach { (name, value) -> query.addParameter(name, value) }
        val result = _db.execQuery(query)
        val list = ArrayList<T>()
        try {
            while (result.moveNext())
                list.add(row(result))
        } finally {
            result.close()
        }
        return list
    }

    /** The diagnosis's clinical groups, in the order of their effective dates. */
    override fun loadByDiagId(diagId: Int?): List<IDiagnosesClinicalGroups> =
        rows("SELECT ClinicalGroup, ClinicalGroupCode, EffectiveFrom, EffectiveTo FROM DiagnosesClinicalGroups"
                + " WHERE DiagID = @diagid ORDER BY EffectiveFrom", mapOf("@diagid" to diagId)) {
            // The columns are read here, while the cursor is on this row, so each object keeps
            // this row's values and not those of a cursor that moves on and is then closed by
            // rows.
            val group = it.getStringAt("ClinicalGroup")
            val code = it.getCharAt("ClinicalGroupCode")
            val from = it.getDateTimeAt("EffectiveFrom")
            val to = it.getDateTimeAt("EffectiveTo")
            object : IDiagnosesClinicalGroups {
                override fun getClinicalGroup(): String? = group
                override fun getClinicalGroupCode(): Char? = code
                override fun getEffectiveFromDate(): HDateTime? = from
                override fun getEffectiveToDate(): HDateTime? = to
            }
        }

    /** The comorbidity groupings of the diagnoses. */
    override fun loadByDiagId(diagIds: List<Int>): List<IComorbidityGrouping> {
        // With no ids there is nothing to match, so the query is skipped and an empty mutable list
        // is returned instead of running an IN over an empty list.
        if (diagIds.isEmpty())
            return ArrayList()
        return rows("SELECT DiagID, ComorbidityGrouping, ComorbiditySubgroupId, QualifiesLow, EffectiveFrom, EffectiveTo"
                + " FROM ComorbidityGrouping WHERE DiagID IN (@diagids) ORDER BY EffectiveFrom", mapOf("@diagids" to diagIds)) {
            val diagId = it.getIntAt("DiagID")
            val grouping = it.getStringAt("ComorbidityGrouping")
            val subgroup = it.getIntAt("ComorbiditySubgroupId")
            val low = it.getCharAsBooleanAt("QualifiesLow")
            val from = it.getDateTimeAt("EffectiveFrom")
            val to = it.getDateTimeAt("EffectiveTo")
            object : IComorbidityGrouping {
                override fun getDiagID(): Int? = diagId
                override fun getComorbidityGrouping(): String? = grouping
                override fun getComorbiditySubgroupId(): Int? = subgroup
                override fun getQualifiesLow(): Boolean? = low
                override fun getEffectiveFromDate(): HDateTime? = from
                override fun getEffectiveToDate(): HDateTime? = to
            }
        }
    }

    /**
     * Returns every interaction row with no filter and no ORDER BY, so the order is whatever the
     * database gives.
     */
    override fun loadComorbiditySubGroupInteractions(): List<IComorbiditySubgroupInteractions> =
        rows("SELECT SubgroupId1, SubgroupId2, EffectiveFrom, EffectiveTo FROM ComorbiditySubgroupInteractions", emptyMap()) {
            val first = it.getIntAt("SubgroupId1")
            val second = it.getIntAt("SubgroupId2")
            val from = it.getDateTimeAt("EffectiveFrom")
            val to = it.getDateTimeAt("EffectiveTo")
            object : IComorbiditySubgroupInteractions {
                override fun getComorbiditySubgroupId1(): Int? = first
                override fun getComorbiditySubgroupId2(): Int? = second
                override fun getEffectiveFromDate(): HDateTime? = from
                override fun getEffectiveToDate(): HDateTime? = to
            }
        }

    /**
     * The episode's diagnoses that are not deleted, in their order, with the id of the code in
     * the diagnoses list (null when it is not there).
     */
    fun loadPatientDiagnoses(epiid: Int): List<IPatientDiagnosis> =
        rows("SELECT pd.Seq, d.DiagID, pd.ICDCode FROM PatientDiagnosis pd LEFT JOIN Diagnoses d ON d.ICDCode = pd.ICDCode"
                + " WHERE pd.epiid = @epiid AND IFNULL(pd.transtype, '') <> 'D' ORDER BY pd.Seq", mapOf("@epiid" to epiid)) {
            // IFNULL turns a null transtype into an empty string, which is not 'D', so diagnoses
            // that never had a transtype are kept and only those marked 'D' are dropped.
            val seq = it.getIntAt("Seq")
            val diagId = it.getIntAt("DiagID")
            val code = it.getStringAt("ICDCode")
            object : IPatientDiagnosis {
                override fun getSeq(): Int? = seq
                override fun getDiagID(): Int? = diagId
                override fun getICDCode(): String? = code
                // This query reads no diagnostic group id, so the value is null for every
                // diagnosis.
                override fun getICDDiagnosticGroupID(): Int? = null
            }
        }
}
