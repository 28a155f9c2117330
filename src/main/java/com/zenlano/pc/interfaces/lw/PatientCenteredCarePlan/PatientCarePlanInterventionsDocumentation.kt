/*
 * Holds the documentation for one care-plan intervention as a serializable data object. Each
 * public property reads a private backing field. Its setter stores the new value and then calls
 * LWBase's updateLWState(). The response setter first runs checkLength. The secondary constructors
 * write the backing fields directly, so those setter side effects don't happen during
 * construction.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PatientCarePlanInterventionsDocumentation(
    private var mRowId: Long? = null,
    private var mAgId: Int? = null,
    @Serializable(with = HDateTimeAsLongSerializer::class) private var mCompletionTime: HDateTime? = null,
    private var mCsvId: Int? = null,
    private var mResponse: String? = null,
    private var mDisciplineId: Int? = null,
    private var mPointCareInterventionId: String? = null,
    private var mWasProvided: Char? = null,
    private var mTransType: Char? = null,
) : LWBase() {
    /**
     * Every setter below follows the same order: store the value, then call updateLWState(), so
     * that call always sees the new value.
     */
    var rowId: Long?
        get() = mRowId
        set(newValue) {
            mRowId = newValue
            updateLWState()
        }
    var agId: Int?
        get() = mAgId
        set(newValue) {
            mAgId = newValue
            updateLWState()
        }
    var completionTime: HDateTime?
        get() = mCompletionTime
        set(newValue) {
            mCompletionTime = newValue
            updateLWState()
        }
    var csvId: Int?
        get() = mCsvId
        set(newValue) {
            mCsvId = newValue
            updateLWState()
        }
    var response: String?
        get() = mResponse
        set(newValue) {
            // The check runs before the field is written, against a 1000 limit tagged with the
            // name "response"; LWBase's checkLength decides what happens to longer input.
            checkLength("response", 1000, newValue)
            mResponse = newValue
            updateLWState()
        }
    var disciplineId: Int?
        get() = mDisciplineId
        set(newValue) {
            mDisciplineId = newValue
            updateLWState()
        }
    var pointCareInterventionId: String?
        get() = mPointCareInterventionId
        set(newValue) {
            mPointCareInterventionId = newValue
            updateLWState()
        }
    var wasProvided: Char?
        get() = mWasProvided
        set(newValue) {
            mWasProvided = newValue
            updateLWState()
        }
    var transType: Char?
        get() = mTransType
        set(newValue) {
            mTransType = newValue
            updateLWState()
        }

    /**
     * These are declared in the body, not the primary constructor, so they are left out of the
     * data class equals, hashCode, toString and copy. Their setters do not call updateLWState().
     */
    var responseCacheForYes : String? = null
    var responseCacheForNo : String? = null


    /**
     * The backing fields are set directly, which skips updateLWState() and the response length
     * check. transType stays null.
     */
    constructor(rowId: Long?, agId: Int?, completionTime: HDateTime?, csvId: Int?, response: String?, disciplineId: Int?, pointCareInterventionId: String?, wasProvided: Char?
    ) : this() {
        this.mRowId = rowId
        this.mAgId = agId
        this.mCompletionTime = completionTime
        this.mCsvId = csvId
        this.mResponse = response
        this.mDisciplineId = disciplineId
        this.mPointCareInterventionId = pointCareInterventionId
        this.mWasProvided = wasProvided
    }

    /**
     * The same direct assignment is used here. rowId, completionTime, response and wasProvided
     * stay null.
     */
    constructor(agId: Int?, csvId: Int?, disciplineId: Int?, pointCareInterventionId: String?, transType : Char?
    ) : this() {
        this.mAgId = agId
        this.mCsvId = csvId
        this.mDisciplineId = disciplineId
        this.mPointCareInterventionId = pointCareInterventionId
        this.mTransType = transType
    }
}
