/*
 * Holds a patient care plan header's row, plan, patient, admission and lock identifiers, each
 * exposed through a property whose setter stores the value and then calls updateLWState from
 * LWBase.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import kotlinx.serialization.Serializable

/**
 * Only the private constructor fields have backing storage, so they are what gets serialized, and
 * constructing or copying sets them without calling updateLWState.
 */
@Serializable
data class PatientCarePlanHeader(
    private var mRowId: Long? = null,
    private var mPatientCarePlanId: Int? = null,
    private var mPatientId: Int? = null,
    private var mAdmissionID: Int? = null,
    private var mLockId: Int? = null
) : LWBase() {
    var rowId : Long?
        get() = mRowId
        set(newValue){
            mRowId = newValue
            updateLWState()
        }

    var patientCarePlanId : Int?
        get() = mPatientCarePlanId
        set(newValue){
            mPatientCarePlanId = newValue
            updateLWState()
        }

    var patientId : Int?
        get() = mPatientId
        set(newValue){
            mPatientId = newValue
            updateLWState()
        }

    var admissionID : Int?
        get() = mAdmissionID
        set(newValue){
            mAdmissionID = newValue
            updateLWState()
        }

    var lockId : Int?
        get() = mLockId
        set(newValue){
            mLockId = newValue
            updateLWState()
        }
}
