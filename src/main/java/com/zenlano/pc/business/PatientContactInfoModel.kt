/*
 * Edits a patient's contact details held by PatientContactInfoDataSource. Every property reads and
 * writes straight through to dataSource.patientContactInfo, and null strings are shown as empty.
 * validateFields fills the per-field error messages, which the caller reads afterwards.
 * saveContactInfo and cancel act only when that record reports itself dirty, and they save or
 * revert it through the data source.
 */
package com.zenlano.pc.business

import com.zenlano.android.pc.datasource.PatientContactInfoDataSource
import com.zenlano.core.Utilities
import com.zenlano.interfaces.IResourcesAPI

class PatientContactInfoModel(val dataSource: PatientContactInfoDataSource,
    private val iResourcesAPI: IResourcesAPI
) {
    var homePhone: String
        get() = dataSource.patientContactInfo.homePhone ?: ""
        set(value) {
            dataSource.patientContactInfo.homePhone = value
        }

    var mobilePhone: String
        get() = dataSource.patientContactInfo.mobilePhone ?: ""
        set(value) {
            dataSource.patientContactInfo.mobilePhone = value
        }

    var altPhone: String
        get() = dataSource.patientContactInfo.altPhone ?: ""
        set(value) {
            dataSource.patientContactInfo.altPhone = value
        }

    var email: String
        get() = dataSource.patientContactInfo.email ?: ""
        set(value) {
            dataSource.patientContactInfo.email = value
        }

    /**
     * Reads true only when opted in and not hard opted out; for example, optIn true with
     * hardOptOut true reads false. The setter writes only the opt-in flag, so setting true can
     * still read back false.
     */
    var reminderOptIn: Boolean
        get() {
            val reminderOptIn = dataSource.patientContactInfo.reminderOptIn
            val reminderHardOptOut = dataSource.patientContactInfo.reminderHardOptOut
            return reminderOptIn && !reminderHardOptOut
        }
        set(value) {
            dataSource.patientContactInfo.reminderOptIn = value
        }

    var reminderHardOptOut: Boolean
        get() {
            return dataSource.patientContactInfo.reminderHardOptOut
        }
        set(value) { dataSource.patientContactInfo.reminderHardOptOut = value }

    val optOutOriginatingNumber : String
        get() {
            return dataSource.patientContactInfo.optOutOriginatingNumber ?: ""
        }

    var reminderStatus : Int?
    get() {
        return dataSource.patientContactInfo.reminderStatus
    }
    set(value) {
        dataSource.patientContactInfo.reminderStatus = value
    }

    /**
     * Filled by validateFields and cleared by resetErrors; an empty string means the field has no
     * error.
     */
    var homePhoneErrorMessage = ""
    var mobilePhoneErrorMessage = ""
    var altPhoneErrorMessage = ""
    var emailErrorMessage = ""

    fun isDirty(): Boolean {
        return dataSource.patientContactInfo.isDirty()
    }

    /**
     * Returns true when a save was issued, and false when nothing had changed and nothing was
     * written.
     */
    fun saveContactInfo(): Boolean {
        return if (isDirty()) {
            dataSource.saveData()
            true
        } else {
            false
        }
    }

    /**
     * Error messages are cleared only when there was something to revert; on a clean record they
     * stay as they were.
     */
    fun cancel() {
        if (isDirty()) {
            dataSource.revert()
            resetErrors()
        }
    }

    /**
     * Checks every field rather than stopping at the first error, so several messages can be set
     * in one pass. Empty fields pass the format checks.
     */
    fun validateFields(showOptInCheckbox: Boolean): Boolean {
        var isValid = true
        resetErrors()
        if (!Utilities.isNullOrEmpty(homePhone) && !Utilities.isValidPhoneNumber(homePhone)) {
            homePhoneErrorMessage = ResourceString.PCI_PHONE_NUMBER_INVALID.toString()
            isValid = false
        }
        // A mobile number is required only when the checkbox is shown and the patient is opted in.
        // The required check needs an empty value and the format check a non-empty one, so at most
        // one of them sets the mobile message.
        if (showOptInCheckbox && reminderOptIn && Utilities.isNullOrEmpty(mobilePhone)) {
            mobilePhoneErrorMessage = ResourceString.PCI_PHONE_NUMBER_REQUIRED.toString()
            isValid = false
        }
        if (!Utilities.isNullOrEmpty(mobilePhone) && !Utilities.isValidPhoneNumber(mobilePhone)) {
            mobilePhoneErrorMessage = ResourceString.PCI_PHONE_NUMBER_INVALID.toString()
            isValid = false
        }
        if (!Utilities.isNullOrEmpty(altPhone) && !Utilities.isValidPhoneNumber(altPhone)) {
            altPhoneErrorMessage = ResourceString.PCI_PHONE_NUMBER_INVALID.toString()
            isValid = false
        }
        // Email format is judged by iResourcesAPI, not by Utilities like the phone numbers.
        if (!Utilities.isNullOrEmpty(email) && !iResourcesAPI.isEmailAddressValid(email)) {
            emailErrorMessage = ResourceString.PCI_EMAIL_INVALID.toString()
            isValid = false
        }
        return isValid
    }

    private fun resetErrors() {
        homePhoneErrorMessage = ""
        mobilePhoneErrorMessage = ""
        altPhoneErrorMessage = ""
        emailErrorMessage = ""
    }
}
