/*
 * Holds one care plan goal documentation record as a serializable data class built on LWBase. Each
 * public property reads a private constructor-backed field, and each setter writes that field and
 * then calls updateLWState(). The two string setters first pass the new value to
 * LWBase.checkLength, with limits of 36 and 1000.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization works on the private constructor fields, and CompletionTime goes through
 * HDateTimeAsLongSerializer.
 */
@Serializable
data class PatientCarePlanGoalsDocumentation(
    /* RowId */private var mRowId: Long? = null,
    /* AgId */private var mAgId: Int? = null,
    /* CompletionTime */@Serializable(HDateTimeAsLongSerializer::class) private var mCompletionTime: HDateTime? = null,
    /* CsvId */private var mCsvId: Int? = null,
    /* PointCareGoalId */private var mPointCareGoalId: String? = null,
    /* StatusReason */private var mStatusReason: String? = null,
    /* TransType */private var mTransType: Char? = null
) : LWBase() {
    /**
     * Constructor with parameters for initial values
     */
    constructor(agId: Int?, csvId: Int?, pointCareGoalId: String?, transType: Char?):
            this() {
        // These assignments write the backing fields directly, so no length check and no
        // updateLWState() call runs here.
        mAgId = agId
        mCsvId = csvId
        mPointCareGoalId = pointCareGoalId
        mTransType = transType
    }

    /* RowId */
    var rowId: Long?
        get() = mRowId
        set(newValue) {
            mRowId = newValue
            // updateLWState() runs only after the new value has been stored.
            updateLWState()
        }
    /* AgId */
    var agId: Int?
        get() = mAgId
        set(newValue) {
            mAgId = newValue
            updateLWState()
        }
    /* CompletionTime */
    var completionTime: HDateTime?
        get() = mCompletionTime
        set(newValue) {
            mCompletionTime = newValue
            updateLWState()
        }
    /* CsvId */
    var csvId: Int?
        get() = mCsvId
        set(newValue) {
            mCsvId = newValue
            updateLWState()
        }
    /* PointCareGoalId */
    var pointCareGoalId: String?
        get() = mPointCareGoalId
        set(newValue) {
            // The length check runs before the field is written and before updateLWState() is
            // called.
            LWBase.checkLength("pointCareGoalId", 36, newValue)
            mPointCareGoalId = newValue
            updateLWState()
        }
    /* StatusReason */
    var statusReason: String?
        get() = mStatusReason
        set(newValue) {
            // The same check applies here, with a limit of 1000.
            LWBase.checkLength("statusReason", 1000, newValue)
            mStatusReason = newValue
            updateLWState()
        }
    /* TransType */
    var transType: Char?
        get() = mTransType
        set(newValue) {
            mTransType = newValue
            updateLWState()
        }
}
