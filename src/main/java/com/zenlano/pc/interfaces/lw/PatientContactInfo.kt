/*
 * Holds one patient's contact details and reminder preferences as a data class built on LWBase.
 * Each public property reads and writes a private constructor field. Every setter except rowId's
 * stores the new value and then calls updateLWState from LWBase, so only assignments made through
 * these properties reach that hook. Because this is a data class, equals, hashCode, copy and
 * toString come from all fourteen constructor fields, rowId included, and copy builds a new object
 * without running any setter.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.core.LWBase

/**
 * Only mRowId, mEpiid, mPaid and mTransType lack defaults. For example, PatientContactInfo(null,
 * 5, 7, mTransType = 'A') gets visitStatus 'P', both reminder flags false, and every phone, email
 * and status field null; mTransType must be named because it follows defaulted parameters.
 */
data class PatientContactInfo(
    private var mRowId: Long?,
    private var mEpiid: Int,
    private var mPaid: Int,
    private var mCsvid: Int? = null,
    private var mVisitStatus: Char = 'P',
    private var mTransType: Char,
    private var mHomePhone: String? = null,
    private var mMobilePhone: String? = null,
    private var mAltPhone: String? = null,
    private var mEmail: String? = null,
    private var mReminderOptIn: Boolean = false,
    private var mReminderHardOptOut: Boolean = false,
    private var mOptOutOriginatingNumber: String? = null,
    private var mReminderStatus: Int? = null
) : LWBase() {
    // Changing the row id does not mark the object as modified
    var rowId: Long?
        get() = mRowId
        set(newValue) {
            mRowId = newValue
        }

    var epiid: Int
        get() = mEpiid
        set(newValue) {
            mEpiid = newValue
            // The value is assigned before updateLWState runs, and nothing compares it with the
            // old value, so reassigning the current epiid still makes the call; every setter below
            // follows the same order.
            updateLWState()
        }

    var paid: Int
        get() = mPaid
        set(newValue) {
            mPaid = newValue
            updateLWState()
        }

    var csvid: Int?
        get() = mCsvid
        set(newValue) {
            mCsvid = newValue
            updateLWState()
        }

    var visitStatus: Char
        get() = mVisitStatus
        set(newValue) {
            mVisitStatus = newValue
            updateLWState()
        }

    var transType: Char
        get() = mTransType
        set(newValue) {
            mTransType = newValue
            updateLWState()
        }

    var homePhone: String?
        get() = mHomePhone
        set(newValue) {
            mHomePhone = newValue
            updateLWState()
        }

    var mobilePhone: String?
        get() = mMobilePhone
        set(newValue) {
            mMobilePhone = newValue
            updateLWState()
        }

    var altPhone: String?
        get() = mAltPhone
        set(newValue) {
            mAltPhone = newValue
            updateLWState()
        }

    var email: String?
        get() = mEmail
        set(newValue) {
            mEmail = newValue
            updateLWState()
        }

    var reminderOptIn: Boolean
        get() = mReminderOptIn
        set(newValue) {
            mReminderOptIn = newValue
            updateLWState()
        }

    var reminderHardOptOut: Boolean
        get() = mReminderHardOptOut
        set(newValue) {
            mReminderHardOptOut = newValue
            updateLWState()
        }

    var optOutOriginatingNumber: String?
        get() = mOptOutOriginatingNumber
        set(newValue) {
            mOptOutOriginatingNumber = newValue
            updateLWState()
        }

    var reminderStatus: Int?
        get() = mReminderStatus
        set(newValue) {
            mReminderStatus = newValue
            updateLWState()
        }
}
