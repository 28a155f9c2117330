/*
 * Holds one care-plan goal row as a serializable data class built on LWBase. Its values live in
 * private constructor fields, and each public property reads one field and writes it through a
 * setter that stores the value and then calls updateLWState. The description setter also runs
 * checkLength before storing. goalDocumentation is a plain public property, so assigning it does
 * not call updateLWState.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization and the data-class equals, hashCode and copy use the private primary-constructor
 * fields and goalDocumentation, not the custom-accessor properties below, which have no backing
 * fields.
 */
@Serializable
data class PatientCarePlanGoals(
        private var mRowId: Long? = null,
        private var mGoalId: Int? = null,
        private var mPointCareGoalId: String? = null,
        private var mPatientSetId: Int? = null,
        private var mDescription: String? = null,

        @Serializable (with = HDateTimeAsLongSerializer::class)
        private var mTransactionDate: HDateTime? = null,

        private var mTransType: Char? = null,
        private var mTemplateGoalSetId: Int? = null,
        private var mProcessId: Int? = null,
        private var mStatus: Int? = null,
        var goalDocumentation: PatientCarePlanGoalsDocumentation? = null,
        private var mSynced: Char? = null
) : LWBase()
{

    // Builds a goal without documentation; synced stays at its default
    constructor(
            rowId: Long? = null,
            goalId: Int? = null,
            pointCareGoalId: String? = null,
            patientSetId: Int? = null,
            description: String? = null,
            transactionDate: HDateTime? = null,
            transType: Char? = null,
            templateGoalSetId: Int? = null,
            processId: Int? = null,
            status: Int? = null
    ) : this(rowId, goalId, pointCareGoalId, patientSetId, description, transactionDate, transType,
            templateGoalSetId, processId, status, null)

    /**
     * Setters store first and then call updateLWState, so it runs after the field holds the new
     * value; writing an m-field directly skips that call.
     */
    var rowId : Long?
        get() = mRowId
        set(newValue) {
            mRowId = newValue
            updateLWState()
        }

    var processId : Int?
        get() = mProcessId
        set(newValue) {
            mProcessId = newValue
            updateLWState()
        }

    var goalId : Int?
        get() = mGoalId
        set(newValue) {
            mGoalId = newValue
            updateLWState()
        }

    var pointCareGoalId : String?
        get() = mPointCareGoalId
        set(newValue) {
            mPointCareGoalId = newValue
            updateLWState()
        }

    var patientSetId : Int?
        get() = mPatientSetId
        set(newValue) {
            mPatientSetId = newValue
            updateLWState()
        }

    var description : String?
        get() = mDescription
        set(newValue) {
            // The check comes before the assignment, so if checkLength throws, the old description
            // and state stay as they were.
            checkLength( "description", 1000, newValue)
            mDescription = newValue
            updateLWState()
        }

    var templateGoalSetId : Int?
        get() = mTemplateGoalSetId
        set(newValue) {
            mTemplateGoalSetId = newValue
            updateLWState()
        }

    var transType : Char?
        get() = mTransType
        set(newValue) {
            mTransType = newValue
            updateLWState()
        }

    /**
     * The backing field is written through HDateTimeAsLongSerializer, so this value is serialized
     * as a Long.
     */
    var transactionDate : HDateTime?
        get() = mTransactionDate
        set(newValue) {
            mTransactionDate = newValue
            updateLWState()
        }

    /**
     * The secondary constructor never sets this, so it starts as null unless the primary
     * constructor is used.
     */
    var synced: Char?
        get() = mSynced
        set(newValue) {
            mSynced = newValue
            updateLWState()
        }

    var status : Int?
        get() = mStatus
        set(newValue) {
            mStatus = newValue
            updateLWState()
        }
}
