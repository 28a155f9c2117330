/*
 * Holds one row linking patient, admission and care plan ids to goal, intervention and problem ids
 * plus a transaction type. Data sits in private constructor fields, and public properties wrap
 * them, calling the inherited updateLWState after each assignment. Values passed to the
 * constructor skip that call.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import kotlinx.serialization.Serializable

/**
 * Serialization uses the m-prefixed constructor fields, so those are the serialized names; the
 * public properties have no backing fields and are skipped.
 */
@Serializable
data class PatientCarePlanMapping( private var mRowId: Long? = null,
                                   private var mPointCareGoalId: String? = null,
                                   private var mPointCareInterventionId: String? = null,
                                   private var mPatientId: Int? = null,
                                   private var mPointCareProblemId: String? = null,
                                   private var mAdmissionId: Int? = null,
                                   private var mTransType: Char?=null,
                                   private var mCarePlanId: Int? = null): LWBase() {

    // Every setter marks the record as changed.
    var rowId: Long?
        get() = mRowId
        set(newValue) {
            // There is no equality check, so assigning the current value still triggers
            // updateLWState.
            mRowId = newValue
            updateLWState()
        }

    var pointCareGoalId: String?
        get() = mPointCareGoalId
        set(newValue) {
            mPointCareGoalId = newValue
            updateLWState()
        }

    var pointCareInterventionId: String?
        get() = mPointCareInterventionId
        set(newValue) {
            mPointCareInterventionId = newValue
            updateLWState()
        }

    var patientId: Int?
        get() = mPatientId
        set(newValue) {
            mPatientId = newValue
            updateLWState()
        }

    var pointCareProblemId: String?
        get() = mPointCareProblemId
        set(newValue) {
            mPointCareProblemId = newValue
            updateLWState()
        }

    var admissionId: Int?
        get() = mAdmissionId
        set(newValue) {
            mAdmissionId = newValue
            updateLWState()
        }

    var transType: Char?
        get() = mTransType
        set(newValue) {
            mTransType = newValue
            updateLWState()
        }

    var carePlanId: Int?
        get() = mCarePlanId
        set(newValue) {
            // Like the constructor, copy() sets fields directly, so a copied row gets no
            // updateLWState call.
            mCarePlanId = newValue
            updateLWState()
        }
}
