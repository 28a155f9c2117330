/*
 * Holds one editable PatientContactInfo, loaded at construction for the given epiid, paid and
 * csvid and exposed for callers to modify. saveData normalises the phone fields and writes the
 * object as an update, while revert reloads it from the database and discards unsaved edits.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.PatientContactInfoQuery
import com.zenlano.core.Utilities
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.interfaces.lw.PatientContactInfo

class PatientContactInfoDataSource(db: IDatabase,
                                   app: IApplication,
                                   val epiid: Int,
                                   val csvid: Int,
                                   val paid: Int): BaseDataSource(db, app) {
    private val query: PatientContactInfoQuery = PatientContactInfoQuery(db)
    var patientContactInfo: PatientContactInfo
        private set

    init {
        patientContactInfo = query.getPatientContactInfoByEpiid(epiid, paid, csvid)
    }

    fun saveData(){
        //clear out masks if present
        patientContactInfo.homePhone = Utilities.getOnlyDigits(patientContactInfo.homePhone)
        patientContactInfo.altPhone = Utilities.getOnlyDigits(patientContactInfo.altPhone)
        patientContactInfo.mobilePhone = Utilities.getOnlyDigits(patientContactInfo.mobilePhone)
        // Stamps this data source's csvid and the Update transaction code on the record before it
        // is saved.
        patientContactInfo.csvid = csvid
        patientContactInfo.transType = TransactionType.Update.Code
        query.savePatientContactInfo(patientContactInfo)
    }

    fun revert(){
        // Replaces the exposed object with a fresh copy, so references held to the previous object
        // no longer track this data source.
        patientContactInfo = query.getPatientContactInfoByEpiid(epiid, paid, csvid)
    }
}
