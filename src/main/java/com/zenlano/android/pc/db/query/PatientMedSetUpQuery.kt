/*
 * Stores and loads patients' medication setup records and keeps a separate history table of them.
 * saveMedSetup inserts PatientMedSetUp objects that have no rowId and updates those that have one.
 * saveMedSetupHistory empties PatientMedSetupHistory and refills it from MedSetupDo items. Both
 * save methods run inside one transaction, which they open and close themselves unless the caller
 * already holds one. Loading works in two ways: fillListFromCursor and fillFromCursor map
 * PatientMedicationSetup rows into PatientMedSetUp objects, while loadActiveMedSetup joins setup
 * data onto the patient's medicines and leaves the row mapping to PatientMedsQuery.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.android.pc.db.query.model.MedSetupDo
import com.zenlano.core.BaseQuery
import com.zenlano.core.LWBase
import com.zenlano.core.Utilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult
import com.zenlano.pc.interfaces.lw.PatientMedSetUp
import com.zenlano.pc.interfaces.lw.PatientMeds

class PatientMedSetUpQuery(
    db: IDatabase
) : BaseQuery(db) {
    /**
     * These names are spliced into the insert and update SQL, but the parameter maps below spell
     * the same names as literals, so the constants and the maps must change together.
     */
    private val startDateParam = "@startDate"
    private val endDateParam = "@endDate"
    private val isSetupParam = "@isSetup"
    private val commentsParam = "@comments"
    private val rowIdParam = "@rowId"

    private val selectPatientMedSetUp =
        "SELECT startDate, " +
                "endDate, " +
                "isSetup, " +
                "comments, " +
                "patientId, " +
                "visitStatus, " +
                "csvId, " +
                "pcMedId, " +
                "pomId, " +
                "isOrder, " +
                "processId, " +
                "transType, " +
                "epiid, " +
                "rowId " +
                "FROM PatientMedicationSetup"

    private val selectSpecificPatientMedSetUp = "$selectPatientMedSetUp WHERE patientId = @patientId"

    /**
     * Only the dates, the setup flag and the comments can change after insert; the patient, visit,
     * medicine links and the other columns keep their inserted values.
     */
    private val updatePatientMedSetUp =
        "UPDATE PatientMedicationSetup SET startDate = $startDateParam, " +
                "endDate = $endDateParam, " +
                "isSetup = $isSetupParam, " +
                "comments = $commentsParam" +
                " WHERE rowId = $rowIdParam"

    private val mInsertMedSetup =
        "INSERT INTO PatientMedicationSetup (startDate, " +
                "endDate, " +
                "isSetup, " +
                "comments, " +
                "patientId, " +
                "visitStatus, " +
                "csvId, " +
                "pcMedId, " +
                "pomId, " +
                "isOrder, " +
                "processId, " +
                "transType, " +
                "epiid) VALUES (" +
                "$startDateParam, " +
                "$endDateParam, " +
                "$isSetupParam, " +
                "$commentsParam, @patientId, @visitStatus, @csvId, @pcMedId, @pomId, @isOrder, @processId, " +
                "@transType, @epiid)"

    /**
     * The statement has no WHERE clause, so it clears the whole history table.
     */
    private val deleteMedSetupHistory =
        "DELETE FROM PatientMedSetupHistory"

    private val insertMedSetupHistory =
        "INSERT INTO PatientMedSetupHistory (patientMedSetUpId,patientID, csvId," +
                "pcMedId,poMedId,startDate,endDate, isSetup, comments) VALUES " +
                "(@patientMedSetUpId, @patientID, @csvId, @pcMedId, @poMedId, @startDate, " +
                "@endDate, @isSetup, @comments)"

    private val SelectPatientMedWithSetup =
        "SELECT pm.ROWID AS ROWID,pm.altroute AS altroute,pm.csvid AS csvid," +
                "pm.DCDate AS DCDate,pm.DcDateTimeUTC AS DcDateTimeUTC," +
                "pm.DcBy AS DcBy,pm.Dose AS Dose,pm.DoseUOM as DoseUOM,pm.MedStrength as MedStrength,pm.MedStrengthUOM as MedStrengthUOM," +
                "pm.MedDosageForm as MedDosageForm,pm.MedClassification as MedClassification," +
                "pm.EndDate AS EndDate,pm.EndDateTimeUTC AS EndDateTimeUTC,pm.EndBy AS EndBy," +
                "pm.epiid AS epiid,pm.PatientID AS PatientID,pm.financialisprovider AS financialisprovider," +
                "pm.Frequency AS Frequency,pm.HighRisk AS HighRisk,pm.MAR AS MAR,pm.medamount AS medamount," +
                "pm.MedID AS MedID,pm.RoutedMedID AS RoutedMedID,pm.medidsource AS medidsource,pm.medidstatus AS medidstatus," +
                "pm.medname AS medname,pm.needsapproval AS needsapproval,pm.NewChange AS NewChange," +
                "pm.orderapproved AS orderapproved,pm.OrderDate AS OrderDate," +
                "pm.orderid AS orderid,pm.PRN AS PRN,pm.ProcessID AS ProcessID,pm.OriginalPomId AS OriginalPomId," +
                "pm.reason AS reason,pm.RouteID AS RouteID," +
                "pm.MedRoute AS MedRoute,pm.SpecialInstructions AS SpecialInstructions," +
                "pm.StartDate AS StartDate,pm.StartDateTimeUTC AS StartDateTimeUTC," +
                "pm.transtype AS transtype,pm.UnlistedMeds AS UnlistedMeds," +
                "pm.VisitStatus AS VisitStatus,pm.VoidDate AS VoidDate,pm.VoidDateTimeUTC AS VoidDateTimeUTC," +
                "pm.VoidedBy AS VoidedBy,pm.MedFinRespID AS FinancialResponsibility, " +
                "pm.finrespreason AS FinancialResponsibilityReason, " +
                "pm.Converted AS Converted, pm.WasDiscontinuedOnDevice," +
                "pm.PatientMedID AS PatientMedID, pm.ExternalMedID AS ExternalMedID, pm.AgencyAdministered AS AgencyAdministered," +
                "pm.PmaId AS PmaId, pm.IsHazardous AS IsHazardous, " +
                "pm.medicationSetup AS medicationSetup,pms.StartDate AS pmsStartDate, pms.EndDate AS pmsEndDate, " +
                "pms.isSetup as pmsIsSetup, pms.Comments as pmsComments, pms.RowId as pmsRowId, pms.processID as pmsProcessId " +
                "FROM PatientMeds as PM left outer join PatientMedicationSetup as pms " +
                "on (pm.patientmedid = pms.pcmedid or (pm.patientmedid is null and pms.pcmedid is null)) " +
                "and (pm.OriginalPOMId = pms.pomid or (pm.OriginalPOMId is null and pms.pomid is null)) " +
                "and (pm.ProcessId = pms.processId or (pm.ProcessId is null and pms.processId is null)) " +
                "where pm.PatientID = @PatientID " +
                "AND (pm.DCDate >= @currentDate " +
                "OR pm.DCDate IS NULL) " +
                "AND NOT Converted = 'Y' " +
                "AND pm.medicationSetup = 'Y' " +
                "AND pm.voidDate IS NULL order by pm.medname asc"

    fun fillListFromCursor(result: IQueryResult): List<PatientMedSetUp> {
        // use closes the cursor when the block ends, whether it returns or throws.
        result.use { r ->
            val list = ArrayList<PatientMedSetUp>(r.rowCount)

            while (r.moveNext()) {
                list.add(fillFromCursor(r))
            }

            return list
        }
    }

    fun fillFromCursor(result: IQueryResult): PatientMedSetUp {
        // epiid is the only column given a default here: a null value becomes -1.
        val patientMedSetUp =
            PatientMedSetUp(
                startDate = result.getDateTimeAt("startDate"),
                endDate = result.getDateTimeAt("endDate"),
                isSetup = result.getCharAt("isSetup"),
                comments = result.getStringAt("comments"),
                patientId = result.getIntAt("patientId"),
                visitStatus = result.getCharAt("visitStatus"),
                csvId = result.getIntAt("csvId"),
                pcMedId = result.getLongAt("pcMedId"),
                pomId = result.getIntAt("pomId"),
                processId = result.getIntAt("processId"),
                transType = result.getCharAt("transType"),
                epiid = result.getIntAt("epiid") ?: -1,
                isOrder = result.getCharAt("isOrder"),
                rowId = result.getIntAt("rowId")
            )
        // A freshly read object matches its row, so it starts as UNCHANGED and saveLw writes
        // nothing for it until its state changes.
        patientMedSetUp.lwState = LWBase.LWStates.UNCHANGED
        return patientMedSetUp
    }

    fun saveMedSetupHistory(medSetup: List<MedSetupDo>) {
        // A transaction is opened only when none is running; otherwise the writes join the
        // caller's transaction, and committing or rolling back is left to the caller.
        val startTransaction = !_db.inTransaction()

        if (startTransaction) {
            _db.beginTransaction(false)
        }

        try {
            // the server's history takes the place of the one before
            _db.execNonQuery(_db.createQuery(deleteMedSetupHistory))
            // With an empty list, the table ends up empty.
            for (psuh in medSetup) {
                saveLw(psuh)
            }

            if (startTransaction) {
                _db.commitTransaction()
            }
        } catch (e: Exception) {
            // When this method owns the transaction, the rollback also undoes the delete, so a
            // failed insert leaves the previous history in place; the error is rethrown in every
            // case.
            if (startTransaction) {
                _db.rollbackTransaction()
            }
            throw e
        }
    }

    /**
     * This saveLw overload takes history items and uses no change state.
     */
    private fun saveLw(medSetupDo: MedSetupDo) {
        // Every history item is inserted as a new row.
        insertRow(insertMedSetupHistory, getSchemaFieldsForMedSetupHistory(medSetupDo))
    }

    private fun getSchemaFieldsForMedSetupHistory(medSetupHistory: MedSetupDo): HashMap<String, Any?> {
        val paramList = HashMap<String, Any?>()

        paramList["@patientMedSetUpId"] = medSetupHistory.patientMedSetUpId

        paramList["@patientID"] = medSetupHistory.patientId
        paramList["@csvId"] = medSetupHistory.clientEpisodeVisitId

        paramList["@pcMedId"] = medSetupHistory.patientMedId

        paramList["@poMedId"] = medSetupHistory.patientOrderMedId

        paramList["@startDate"] = medSetupHistory.startDate

        paramList["@endDate"] = medSetupHistory.endDate

        // Utilities.boolean2DBFlagChar turns the Boolean isSetUp into the flag character the
        // column holds.
        paramList["@isSetup"] = Utilities.boolean2DBFlagChar(medSetupHistory.isSetUp)

        paramList["@comments"] = medSetupHistory.comments

        return paramList
    }

    fun saveMedSetup(medSetup: List<PatientMedSetUp>) {
        // Transaction handling matches saveMedSetupHistory: either every item is written or, when
        // this method owns the transaction and a write fails, none is.
        val startTransaction = !_db.inTransaction()

        if (startTransaction) {
            _db.beginTransaction(false)
        }

        try {
            for (medSetupLw in medSetup) {
                // Items with no rowId go to saveLw, which acts on their lwState. Items that have a
                // rowId are always updated through updateValue, whatever their lwState, and that
                // state is left unchanged. For example, an item with rowId 7 marked UNCHANGED is
                // still rewritten, while an item with a null rowId marked UNCHANGED writes
                // nothing.
                if (medSetupLw.rowId == null) {
                    saveLw(medSetupLw)
                } else {
                    updateValue(medSetupLw)
                }
            }

            if (startTransaction) {
                _db.commitTransaction()
            }
        } catch (e: Exception) {
            if (startTransaction) {
                _db.rollbackTransaction()
            }
            throw e
        }
    }

    /**
     * Writes the four editable columns of the row with this object's rowId, using the updateRow
     * overload that takes the database explicitly.
     */
    private fun updateValue(patientMedSetUp: PatientMedSetUp) {
        updateRow(
            _db,
            updatePatientMedSetUp,
            getSchemaFieldsForMedSetupUpdate(
                patientMedSetUp.startDate,
                patientMedSetUp.endDate,
                patientMedSetUp.isSetup,
                patientMedSetUp.comments,
                patientMedSetUp.rowId
            )
        )
    }

    /**
     * For NEW objects, inserts a row and stores the value insertRow returns as rowId. For CHANGED
     * objects, runs the update. Any other state writes nothing, and in every case lwState is reset
     * to UNCHANGED.
     */
    private fun saveLw(lw: PatientMedSetUp) {
        when (lw.lwState) {
            LWBase.LWStates.NEW -> {
                val rowId = insertRow(
                    mInsertMedSetup,
                    getSchemaFieldsForMedSetup(
                        lw.startDate,
                        lw.endDate,
                        lw.isSetup,
                        lw.comments,
                        lw.patientId,
                        lw.visitStatus,
                        lw.csvId,
                        lw.pcMedId,
                        lw.pomId,
                        lw.isOrder,
                        lw.processId,
                        lw.transType,
                        lw.epiid
                    )
                )
                // Setting rowId makes a later saveMedSetup call take the update path for this
                // object.
                lw.rowId = rowId.toInt()
            }

            LWBase.LWStates.CHANGED -> {
                updateRow(
                    updatePatientMedSetUp,
                    getSchemaFieldsForMedSetupUpdate(
                        lw.startDate,
                        lw.endDate,
                        lw.isSetup,
                        lw.comments,
                        lw.rowId
                    )
                )
            }

            else -> {}
        }

        lw.lwState = LWBase.LWStates.UNCHANGED
    }

    /**
     * Each of the thirteen keys matches one placeholder in mInsertMedSetup.
     */
    private fun getSchemaFieldsForMedSetup(
        startDate: HDateTime?,
        endDate: HDateTime?,
        setup: Char,
        comments: String?,
        patientId: Int,
        visitStatus: Char,
        csvId: Int,
        pcMedId: Long?,
        pomId: Int?,
        order: Char,
        processId: Int?,
        transType: Char?,
        epiid: Int
    ): HashMap<String, Any?> {

        return hashMapOf<String, Any?>(
            "@startDate" to startDate,
            "@endDate" to endDate,
            "@isSetup" to setup,
            "@comments" to comments,
            "@pcMedId" to pcMedId,
            "@pomId" to pomId,
            "@patientId" to patientId,
            "@visitStatus" to visitStatus,
            "@csvId" to csvId,
            "@isOrder" to order,
            "@processId" to processId,
            "@transType" to transType,
            "@epiid" to epiid

        )
    }

    /**
     * Builds the five parameters of updatePatientMedSetUp; a null rowId matches no row, because
     * rowId = NULL is never true in SQL.
     */
    private fun getSchemaFieldsForMedSetupUpdate(
        startDate: HDateTime?,
        endDate: HDateTime?,
        setup: Char,
        comments: String?,
        rowId: Int?
    ): HashMap<String, Any?> {

        return hashMapOf<String, Any?>(
            "@startDate" to startDate,
            "@endDate" to endDate,
            "@isSetup" to setup,
            "@comments" to comments,
            "@rowId" to rowId
        )
    }

    /**
     * A null currentDateTime keeps only medicines with no DCDate, because a comparison with null
     * is never true. The cursor is passed on to PatientMedsQuery.fillListFromCursor with the flag
     * true, and the row mapping happens there.
     */
    fun loadActiveMedSetup(patientId: Int, currentDateTime: HDateTime?): List<PatientMeds> {
        val query = _db.createQuery(SelectPatientMedWithSetup)

        query.addParameter("@PatientID", patientId)
        query.addParameter("@currentDate", currentDateTime)

        return PatientMedsQuery.fillListFromCursor(_db.execQuery(query), true)
    }
}
