/*
 * Keeps the local medication kit tables in step with a full list of kits and reads them back by
 * branch. insertMedKit clears MedKit, MedKitBranches and MedKitMedication inside one transaction,
 * then refills them from the given kits, storing each kit's branch and medication rows under that
 * kit's mkId. loadMedKitsByPatientBranch joins branches to kits for one branch code, then runs a
 * further medication query for each kit row. A read therefore costs one query plus one per kit.
 * The SQL text lives in private fields, and the @ placeholders in that SQL must match the keys of
 * the maps built for each insert.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.core.BaseQuery
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult

class MedKitsQuery(db: IDatabase) : BaseQuery(db) {
    private val mDeleteMedKits = "DELETE FROM MedKit"
    private val mDeleteMedKitBranches = "DELETE FROM MedKitBranches"
    private val mDeleteMedKitMedication = "DELETE FROM MedKitMedication"
    private val mInsertMedKit = "INSERT INTO MedKit (mkId,mkActive, mkName,mkInsertedBy,mkInsertedOn,mkUpdatedBy,mkUpdatedOn) VALUES (@mkId,@mkActive, @mkName,@mkInsertedBy,@mkInsertedOn,@mkUpdatedBy,@mkUpdatedOn)"
    private val mInsertMedKitBranch = "INSERT INTO MedKitBranches (branchCode,mkId) VALUES (@branchCode,@mkId)"
    private val mInsertMedKitMedication = "INSERT INTO MedKitMedication (medId,mkId,medDescription,medDose,medDoseUom,medFrequency,prn,medRoute,medAltRoute,medReason,medInstructions,medFinancialResponsibility,medFinancialResponsibilityReason,medInsertedBy,medInsertedOn,medUpdatedBy,medUpdatedOn,medStrength,medStrengthUom,medDosageForm,medClassification,medIsHazardous) VALUES (@medId,@mkId,@medDescription,@medDose,@medDoseUom,@medFrequency,@prn,@medRoute,@medAltRoute,@medReason,@medInstructions,@medFinancialResponsibility,@medFinancialResponsibilityReason,@medInsertedBy,@medInsertedOn,@medUpdatedBy,@medUpdatedOn,@medStrength,@medStrengthUom,@medDosageForm,@medClassification,@medIsHazardous)"
    /**
     * Ends with a space so a WHERE clause can be appended. The join yields one row per kit and
     * branch pair, carrying the kit's active flag and name.
     */
    private val mSelectMedKitsByPatientBranch = "SELECT MB.branchCode, MB.mkId, MK.mkActive, MK.mkName FROM MedKitBranches as MB JOIN MedKit as MK ON MB.mkId = MK.mkId "
    /**
     * Selects only the columns that fillMedicationsFromCursor reads. The inserted and updated
     * columns are left out, so loaded medications carry null for them.
     */
    private val mSelectMedicationsByMedKitId = "SELECT MM.medId,MM.mkId,MM.medDescription,MM.medDose,MM.medDoseUom,MM.medFrequency,MM.prn,MM.medRoute, MM.medAltRoute,MM.medReason,MM.medInstructions,MM.medFinancialResponsibility,MM.medFinancialResponsibilityReason, MM.medStrength,MM.medStrengthUom, MM.medDosageForm,MM.medClassification,MM.medIsHazardous FROM MedKitMedication as MM "

    /**
     * Deletes branch and medication rows, which refer to kits by mkId, before the MedKit rows
     * themselves. It opens no transaction of its own; insertMedKit calls it inside one.
     */
    fun deleteAll() {
        var query = _db.createQuery(mDeleteMedKitBranches)
        _db.execNonQuery(query)
        query = _db.createQuery(mDeleteMedKitMedication)
        _db.execNonQuery(query)
        query = _db.createQuery(mDeleteMedKits)
        _db.execNonQuery(query)
    }

    /**
     * Replaces all stored kits with the given list rather than merging, so an empty list leaves
     * the three tables empty. A transaction is started only when none is active, and only then is
     * it committed or rolled back here. If the caller already holds one, the caller decides, and
     * the exception still propagates. Example: one kit with two branch codes and three medications
     * leads to six inserts (1 + 2 + 3) after the three deletes.
     */
    fun insertMedKit(medKits: List<MedKitDo>) {
        var transaction = false
        if (!_db.inTransaction()) {
            transaction = true
            _db.beginTransaction(false)
        }
        try {
            deleteAll()
            for (mkd in medKits) {
                insertRow(mInsertMedKit, getSchemaFieldsForMedKit(mkd.mkId, mkd.mkActive, mkd.mkName, mkd.mkInsertedBy, mkd.mkInsertedOn, mkd.mkUpdatedBy, mkd.mkUpdatedOn))
                // Each branch code becomes its own MedKitBranches row under this kit's id. A kit
                // with no branch codes is stored without any branch rows.
                for (s in mkd.mkBranches) {
                    insertRow(mInsertMedKitBranch, getSchemaFieldsForMkBranches(s, mkd.mkId))
                }
                for (mkmd in mkd.medData) {
                    insertRow(mInsertMedKitMedication, getSchemaFieldsForMkMedications(mkmd, mkd.mkId))
                }
            }
            if (transaction) {
                _db.commitTransaction()
            }
        } catch (e: Exception) {
            if (transaction) {
                _db.rollbackTransaction()
            }
            // Rethrows after any rollback so the caller sees the original failure.
            throw e
        }
    }

    private fun getSchemaFieldsForMkMedications(med: MedKitMedicationDo, mkid: String): HashMap<String, Any?> {
        val fields = HashMap<String, Any?>()
        fields["@medId"] = med.medId
        fields["@mkId"] = mkid
        fields["@medDescription"] = med.medDescription
        fields["@medDose"] = med.medDose
        fields["@medDoseUom"] = med.medDoseUom
        fields["@medFrequency"] = med.medFrequency
        fields["@prn"] = med.prn
        fields["@medRoute"] = med.medRoute
        fields["@medAltRoute"] = med.medAltRoute
        fields["@medReason"] = med.medReason
        fields["@medInstructions"] = med.medInstructions
        fields["@medFinancialResponsibility"] = med.medFinancialResponsibility
        fields["@medFinancialResponsibilityReason"] = med.medResponsibilityReason
        fields["@medStrength"] = med.medStrength
        fields["@medStrengthUom"] = med.medStrengthUom
        fields["@medDosageForm"] = med.medDosageForm
        fields["@medClassification"] = med.medClassification
        fields["@medIsHazardous"] = med.medIsHazardous
        fields["@medInsertedBy"] = med.medInsertedBy
        fields["@medInsertedOn"] = med.medInsertedOn
        fields["@medUpdatedBy"] = med.medUpdatedBy
        fields["@medUpdatedOn"] = med.medUpdatedOn
        return fields
    }

    private fun getSchemaFieldsForMkBranches(branchCode: String, mkId: String): HashMap<String, Any?> {
        val fields = HashMap<String, Any?>()
        fields["@branchCode"] = branchCode
        fields["@mkId"] = mkId
        return fields
    }

    /**
     * Builds the parameter map for one MedKit row. Its keys match the placeholders in
     * mInsertMedKit.
     */
    private fun getSchemaFieldsForMedKit(mkId: String, mkActive: Boolean, mkName: String?, mkInsertedBy: String?, mkInsertedOn: String?, mkUpdatedBy: String?, mkUpdatedOn: String?): HashMap<String, Any?> {
        val fields = HashMap<String, Any?>()
        fields["@mkId"] = mkId
        fields["@mkActive"] = mkActive
        fields["@mkName"] = mkName
        fields["@mkInsertedBy"] = mkInsertedBy
        fields["@mkInsertedOn"] = mkInsertedOn
        fields["@mkUpdatedBy"] = mkUpdatedBy
        fields["@mkUpdatedOn"] = mkUpdatedOn
        return fields
    }

    /**
     * Returns one MedKitDo per kit linked to the branch, each holding only that branch code. A
     * branch with no kits yields an empty list. For each kit row, a medication query runs while
     * this result is still being read.
     */
    fun loadMedKitsByPatientBranch(branchId: String): List<MedKitDo> {
        val query = _db.createQuery(mSelectMedKitsByPatientBranch + " WHERE MB.branchCode = @branchCode")
        query.addParameter("@branchCode", branchId)
        val result = _db.execQuery(query)
        return fillMedKits(result)
    }

    private fun fillMedKits(result: IQueryResult): List<MedKitDo> {
        // rowCount only sizes the list up front. The loop adds one item per row until moveNext
        // returns false, and then the result is closed.
        val medKits: MutableList<MedKitDo> = ArrayList(result.rowCount)
        while (result.moveNext()) {
            medKits.add(fillMedKitsFromCursor(result))
        }
        result.close()
        return medKits
    }

    /**
     * Builds a kit from the current joined row. The branch list holds just this row's branch code,
     * and the four inserted and updated fields are null because the select does not read them. The
     * kit's medications are loaded with a separate query keyed by its mkId.
     */
    private fun fillMedKitsFromCursor(result: IQueryResult): MedKitDo {
        val mkId = result.getStringAt("mkId")
        val branchCodes: List<String> = listOf(result.getStringAt("branchCode"))
        val mkActive = result.getCharAsBooleanAt("mkActive")
        val mkName = result.getStringAt("mkName")
        val medkitId = result.getStringAt("mkId")
        val meds = loadMedicationsByMedKitId(medkitId)
        return MedKitDo(mkId, branchCodes, mkActive, mkName, meds, null, null, null, null)
    }

    private fun loadMedicationsByMedKitId(medKitId: String): List<MedKitMedicationDo> {
        val query = _db.createQuery(mSelectMedicationsByMedKitId + " WHERE MM.mkId = @mkId")
        query.addParameter("@mkId", medKitId)
        val result = _db.execQuery(query)
        return fillMedications(result)
    }

    /**
     * Works like fillMedKits: it reads every row into the list and then closes the result.
     */
    private fun fillMedications(result: IQueryResult): List<MedKitMedicationDo> {
        val meds: MutableList<MedKitMedicationDo> = ArrayList(result.rowCount)
        while (result.moveNext()) {
            meds.add(fillMedicationsFromCursor(result))
        }
        result.close()
        return meds
    }

    /**
     * Maps one MedKitMedication row. prn and medIsHazardous are stored as characters and decoded
     * with getCharAsBooleanAt. The inserted and updated fields and the trailing constructor
     * arguments have no column in the select, so they are filled with null, an empty string or
     * false.
     */
    private fun fillMedicationsFromCursor(result: IQueryResult): MedKitMedicationDo {
        val medId = result.getIntAt("medId")
        val mkId = result.getStringAt("mkId")
        val medDescription = result.getStringAt("medDescription")
        val medDose = result.getStringAt("medDose")
        val medDoseUom = result.getStringAt("medDoseUom")
        val medFrequency = result.getStringAt("medFrequency")
        val prn = result.getCharAsBooleanAt("prn")
        val medRoute = result.getStringAt("medRoute")
        val medAltRoute = result.getStringAt("medAltRoute")
        val medReason = result.getStringAt("medReason")
        val medInstructions = result.getStringAt("medInstructions")
        val medFinancialResponsibility = result.getStringAt("medFinancialResponsibility")
        val medFinancialResponsibilityReason = result.getStringAt("medFinancialResponsibilityReason")
        val medStrengthUom = result.getStringAt("medStrengthUom")
        val medStrength = result.getStringAt("medStrength")
        val medDosageForm = result.getStringAt("medDosageForm")
        val medClassification = result.getStringAt("medClassification")
        val medIsHazardous = result.getCharAsBooleanAt("medIsHazardous")
        return MedKitMedicationDo(medId, mkId, medDescription, medDose, medDoseUom, medFrequency, prn, medRoute, medAltRoute, medReason, medInstructions, medFinancialResponsibility, medFinancialResponsibilityReason, null, null, null, null, medStrengthUom, medStrength,
            medDosageForm, medClassification, medIsHazardous, "",
            false, false, false, false, false, null, null, null, false)
    }
}
