/*
 * Reads and writes PatientMedKits rows by turning each result row into a PatientMedKits object and
 * writing objects back according to their change state. loadByPatientMedKits filters by epiid and
 * passes the cursor to fillListFromCursor, which builds one object per row with fillFromCursor.
 * saveLW picks insert, update or delete from lwState and then marks the object UNCHANGED.
 * saveLWList applies saveLW to a whole list and afterwards drops the deleted items from it.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.core.BaseQuery
import com.zenlano.core.LWBase
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult
import com.zenlano.pc.interfaces.lw.PatientMedKits

class PatientMedKitsQuery(private val db: IDatabase) : BaseQuery(db) {


    /**
     * Each column is aliased to the exact name fillFromCursor reads, so a renamed alias must also
     * change there.
     */
    private val SelectPatientMedKits = " SELECT P.ROWID AS ROWID,P.Active AS Active,P.Description AS Description, epiid AS epiid  FROM PatientMedKits p "
    private val InsertPatientMedKits = " INSERT INTO PatientMedKits (Active,Description, epiid) VALUES (@Active,@Description, @epiid)"
    private val UpdatePatientMedKits = " UPDATE PatientMedKits SET Active = @Active,Description = @Description, epiid = @epiid WHERE ROWID = @ROWID"

    /**
     * The kit's patientMeds list starts empty and no medicines are read here, so a caller that
     * needs them must fill it separately.
     */
    fun fillFromCursor(result: IQueryResult): PatientMedKits {
        val rowId = result.getIntAt("ROWID")
        val active = result.getCharAt("Active")
        val description = result.getStringAt("Description")
        val epiid = result.getIntAt("epiid")
        val kitObj = PatientMedKits(rowId, active, description, epiid)
        kitObj.patientMeds = emptyList()
        return kitObj
    }

    fun fillListFromCursor(result: IQueryResult): List<PatientMedKits> {
        // The finally block closes the cursor whether the loop finishes or a row fails to convert.
        try {
            val list: MutableList<PatientMedKits> = ArrayList(result.rowCount)
            while (result.moveNext()) {
                list.add(fillFromCursor(result))
            }

            return list
        } finally {
            result.close()
        }
    }

    fun saveLW(lw: PatientMedKits) {
        val query = BaseQuery(db)
        when (lw.lwState) {
            LWBase.LWStates.NEW -> {
                val parameters: Map<String, Any?> = mapOf(
                    "@Active" to lw.active,
                    "@Description" to lw.description,
                    "@epiid" to lw.epiid
                )
                val rowId = query.insertRow(InsertPatientMedKits, parameters)
                lw.rowId = rowId.toInt()
            }

            LWBase.LWStates.CHANGED -> {
                val parameters: Map<String, Any?> = mapOf(
                    "@ROWID" to lw.rowId,
                    "@Active" to lw.active,
                    "@Description" to lw.description,
                    "@epiid" to lw.epiid
                )
                query.updateRow(UpdatePatientMedKits, parameters)
            }

            LWBase.LWStates.DELETED -> {
                query.deleteRow(lw.rowId, "PatientMedKits")
            }

            else -> {
            }
        }

        // The state is reset after every branch, deletes included, so saving the same object again
        // writes nothing.
        lw.lwState = LWBase.LWStates.UNCHANGED
    }

    fun saveLWList(lwList: MutableList<PatientMedKits>) {
        val deleteItems: MutableList<PatientMedKits> = mutableListOf()

        for (item in lwList) {
            if (item.lwState == LWBase.LWStates.DELETED) {
                deleteItems.add(item)
            }
            saveLW(item)
        }

        val count = deleteItems.size
        // Removal waits until the loop has ended because changing lwList while iterating over it
        // would break the iteration.
        for (i in 0..<count) {
            lwList.remove(deleteItems[i])
        }
    }


    fun loadByPatientMedKits(epiid: Int): List<PatientMedKits> {
        val query = _db.createQuery(SelectPatientMedKits + " where epiid = @epiid")
        query.addParameter("@epiid", epiid)
        // The !! makes a null result from execQuery throw instead of producing an empty list.
        return fillListFromCursor(_db.execQuery(query)!!)
    }

}
