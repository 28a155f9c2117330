/*
 * Holds one care-plan problem row as a serializable data class whose private constructor fields
 * are exposed through public properties. Every public setter stores the new value in its backing
 * field and then calls updateLWState() from LWBase. The description setter checks the length
 * before it stores the value. The IText members map text onto description, map the ID onto
 * problemId and map the point-care ID onto pointCareProblemId.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import com.zenlano.pc.interfaces.IText
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization and the data class equals, hashCode and copy work on the m-prefixed
 * constructor fields, so the serialized names are those field names; the public properties have no
 * backing fields of their own.
 */
@Serializable()
data class PatientCarePlanProblems  (
    private var mRowId : Long?                             = null,
    private var mProblemId : Int?                          = null,
    private var mPointCareProblemId : String?              = null,
    private var mPatientSetId : Int?                       = null,

    private var mDescription : String?                     = null,  // TEXT 1000
    @Serializable(with = HDateTimeAsLongSerializer::class)
    private var mTransactionDate : HDateTime?               = null,
    private var mTransType : Char?                          = null,
    private var mTemplateProblemSetId : Int?                = null,
    private var mStatus : Int?                              = null,
    private var mSynced : Char?                            = null ) : LWBase(), IText {

    /**
     * Assigning through these properties rather than the constructor is what triggers
     * updateLWState(); copy() and the constructor set the fields directly without that call.
     */
    var rowId : Long? get()                                = mRowId
        set(lRowId) {
            mRowId = lRowId
            updateLWState()
        }
    var templateProblemSetId : Int? get()                        = mTemplateProblemSetId
        set(lTemplateProblemSetId)
        {
            mTemplateProblemSetId = lTemplateProblemSetId
            updateLWState()
        }
    var problemId : Int? get()                             = mProblemId
        set(lProblemId) {
            mProblemId = lProblemId
            updateLWState()
        }
    var pointCareProblemId : String? get()                  = mPointCareProblemId
        set(lPointCareProblemId) {
            mPointCareProblemId = lPointCareProblemId
            updateLWState()
        }
    var description : String? get()                        = mDescription
        set(sDescription) {
            // checkLength runs before the assignment, so mDescription is written only after the
            // 1000-character check returns.
            LWBase.checkLength("description", 1000, sDescription )
            mDescription = sDescription
            updateLWState()
        }
    var patientSetId : Int? get()                          = mPatientSetId
        set(lPatientSetId) {
            mPatientSetId = lPatientSetId
            updateLWState()
        }
    var transType : Char? get()                            = mTransType
        set(cTransType) {
            mTransType = cTransType
            updateLWState()
        }
    var synced : Char? get()                               = mSynced
        set(cSynced) {
            mSynced = cSynced
            updateLWState()
        }
    var transactionDate : HDateTime? get()                  = mTransactionDate
        set(dtTransactionDate) {
            mTransactionDate = dtTransactionDate
            updateLWState()
        }
    var status : Int? get()                                 = mStatus
        set(lStatus)
        {
            mStatus = lStatus
            updateLWState()
        }

    /**
     * A null description reads as "", and writes go through the description setter, so they get
     * the same length check and state update.
     */
    override var text: String
        get() = description ?: ""
        set(value) {
            this.description = value
        }

    override fun getID() : Int? {
        return problemId
    }
    /**
     * Returns "" instead of null when no point-care problem ID is set.
     */
    override fun getPointCareID() : String {
        return pointCareProblemId ?: ""
    }

}
