/*
 * Loads, creates and saves the contact and reminder settings of one episode in PatientContactInfo.
 * getPatientContactInfoByEpiid returns the stored row or, when none exists, an unsaved object.
 * savePatientContactInfo then inserts or updates that object according to its lwState. Every path
 * that reads or writes the database leaves the object UNCHANGED, so a second save without a new
 * change does nothing. Insert and update bind the same parameter map, whose keys match the
 * placeholders in the SQL fields.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.core.BaseQuery
import com.zenlano.core.LWBase
import com.zenlano.core.Utilities
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult
import com.zenlano.pc.interfaces.lw.PatientContactInfo

class PatientContactInfoQuery(db: IDatabase) : BaseQuery(db) {
    private val selectPatientContactInfo = "SELECT PCI.ROWID, PCI.epiid, PCI.paid, PCI.csvid, PCI.VisitStatus, PCI.TransType, PCI.homephone, PCI.mobilephone, PCI.altphone, PCI.email, PCI.reminderoptin, PCI.reminderhardoptout, PCI.optoutoriginatingnumber, PCI.reminderstatus FROM PatientContactInfo PCI"
    /**
     * Rewrites every column of the row matched by ROWID, so the object must hold the rowId it was
     * read or inserted with.
     */
    private val updatePatientContactInfo = "UPDATE PatientContactInfo SET " +
            "epiid = @epiid, " +
            "paid = @paid, " +
            "csvid = @csvid, " +
            "VisitStatus = @VisitStatus, " +
            "TransType = @TransType, " +
            "homephone = @homephone, " +
            "mobilephone = @mobilephone," +
            "altphone = @altphone, " +
            "email = @email, " +
            "reminderoptin = @reminderoptin," +
            "reminderhardoptout = @reminderhardoptout, " +
            "optoutoriginatingnumber = @optoutoriginatingnumber," +
            "reminderstatus = @reminderstatus" +
            " WHERE ROWID = @ROWID"
    private val insertPatientContactInfo = "INSERT INTO PatientContactInfo (ROWID, epiid, paid, csvid, VisitStatus, TransType, homephone, mobilephone, altphone, email, reminderoptin, reminderhardoptout, optoutoriginatingnumber, reminderstatus) VALUES (@ROWID, @epiid, @paid, @csvid, @VisitStatus, @TransType, @homephone, @mobilephone, @altphone, @email, @reminderoptin, @reminderhardoptout, @optoutoriginatingnumber, @reminderstatus)"
    private val INVALID_DATA_OBJECT_STATE = "Invalid data object state"

    /**
     * Only epiid filters the lookup. paid and csvid are used only to fill a new object when no row
     * exists, and that object is returned unsaved with state NEW. use closes the result on both
     * paths.
     */
    fun getPatientContactInfoByEpiid(epiid: Int, paid: Int, csvid: Int): PatientContactInfo {
        val query = _db.createQuery(selectPatientContactInfo + " WHERE PCI.epiid = @epiid")
        query.addParameter("@epiid", epiid)
        _db.execSingleResult(query).use { result ->
            return if (result.hasRows()) {
                fillPatientContactInfoFromCursor(result)
            } else createNewPatientContactInfo(epiid, paid, csvid)
        }
    }

    private fun createNewPatientContactInfo(episodeId: Int, patientId: Int, clientId: Int): PatientContactInfo {
        // The new object has no rowId yet, empty contact strings, both reminder flags false, and a
        // null opt-out number and status.
        val patientContactInfo = PatientContactInfo(null, episodeId, patientId, clientId, 'P', 'U', "", "", "", "", false, false, null, null)
        patientContactInfo.lwState = LWBase.LWStates.NEW
        return patientContactInfo
    }

    fun savePatientContactInfo(patientContactInfo: PatientContactInfo) {
        // NEW inserts and CHANGED updates. UNCHANGED writes nothing, and any other state throws
        // IllegalStateException without touching the row.
        when (patientContactInfo.lwState) {
            LWBase.LWStates.NEW -> insertPatientContactInfo(patientContactInfo)
            LWBase.LWStates.CHANGED -> updatePatientContactInfo(patientContactInfo)
            // Nothing to save
            LWBase.LWStates.UNCHANGED -> {}
            else -> throw IllegalStateException(INVALID_DATA_OBJECT_STATE)
        }
    }

    /**
     * Marks the loaded object UNCHANGED, so savePatientContactInfo writes nothing until lwState is
     * set to CHANGED. The reminder flags are stored as characters and decoded with
     * getCharAsBooleanAt.
     */
    private fun fillPatientContactInfoFromCursor(result: IQueryResult): PatientContactInfo {
        val rowId = result.getLongAt("ROWID")
        val epiid = result.getIntAt("epiid")
        val paid = result.getIntAt("paid")
        val csvid = result.getIntAt("csvid")
        val visitStatus = result.getCharAt("VisitStatus")
        val transType = result.getCharAt("TransType")
        val homePhone = result.getStringAt("homephone")
        val mobilePhone = result.getStringAt("mobilephone")
        val altPhone = result.getStringAt("altphone")
        val email = result.getStringAt("email")
        val reminderOptin = result.getCharAsBooleanAt("reminderoptin")
        val reminderHardOptout = result.getCharAsBooleanAt("reminderhardoptout")
        val optOutOriginatingNumber = result.getStringAt("optoutoriginatingnumber")
        val reminderStatus = result.getIntAt("reminderstatus")
        val patientContactInfo = PatientContactInfo(
            rowId, epiid, paid, csvid, visitStatus, transType, homePhone, mobilePhone,
            altPhone, email, reminderOptin, reminderHardOptout,
            optOutOriginatingNumber, reminderStatus
        )
        patientContactInfo.lwState = LWBase.LWStates.UNCHANGED
        return patientContactInfo
    }

    /**
     * Overwrites all columns of the row with this object's values, then resets the state so the
     * same object is not written again.
     */
    private fun updatePatientContactInfo(patientContactInfo: PatientContactInfo) {
        val args = getSchemaFields(patientContactInfo)
        updateRow(_db, updatePatientContactInfo, args)
        patientContactInfo.lwState = LWBase.LWStates.UNCHANGED
    }

    /*inserts a new row and keeps its generated row id*/
    private fun insertPatientContactInfo(patientContactInfo: PatientContactInfo) {
        // For an object from createNewPatientContactInfo, rowId is still null when this map is
        // built, so @ROWID is bound as null for the insert.
        val args = getSchemaFields(patientContactInfo)
        patientContactInfo.rowId = insertRow(insertPatientContactInfo, args)
        patientContactInfo.lwState = LWBase.LWStates.UNCHANGED
    }

    /**
     * Shared by insert and update. The two reminder flags are converted with
     * Utilities.boolean2DBFlag on write and read back with getCharAsBooleanAt, and all other
     * values are bound as the object holds them.
     */
    private fun getSchemaFields(patientContactInfo: PatientContactInfo): HashMap<String, Any?> {
        val args = HashMap<String, Any?>()
        args["@ROWID"] = patientContactInfo.rowId
        args["@epiid"] = patientContactInfo.epiid
        args["@paid"] = patientContactInfo.paid
        args["@csvid"] = patientContactInfo.csvid
        args["@VisitStatus"] = patientContactInfo.visitStatus
        args["@TransType"] = patientContactInfo.transType
        args["@homephone"] = patientContactInfo.homePhone
        args["@mobilephone"] = patientContactInfo.mobilePhone
        args["@altphone"] = patientContactInfo.altPhone
        args["@email"] = patientContactInfo.email
        args["@reminderoptin"] = Utilities.boolean2DBFlag(patientContactInfo.reminderOptIn)
        args["@reminderhardoptout"] = Utilities.boolean2DBFlag(patientContactInfo.reminderHardOptOut)
        args["@optoutoriginatingnumber"] = patientContactInfo.optOutOriginatingNumber
        args["@reminderstatus"] = patientContactInfo.reminderStatus
        return args
    }
}
