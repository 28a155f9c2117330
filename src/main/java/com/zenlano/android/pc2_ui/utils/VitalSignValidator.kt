/*
 * Validates text from data-bound vital-sign fields: null, empty or a lone "." fails, numeric
 * checks also need a Double parse, and matching error text is set.
 */
package com.zenlano.android.pc2_ui.utils

import androidx.databinding.ObservableField

import kotlin.text.toDoubleOrNull

class VitalSignValidator{
    companion object{
        fun isValueValid(value: ObservableField<String> ): Boolean {
            return !(value.get().isNullOrEmpty() || value.get() == ".")
        }

        fun isNumValueValid(value: ObservableField<String>?): Boolean {
            return value != null && isValueValid(value) && (value.get()?.toDoubleOrNull() != null)
        }

        fun setErrorMessageForVital(value: ObservableField<*>, errorMessage: ObservableField<String>) {
            // toString() turns a null value into the text "null", so that text also counts as
            // Required; a value such as "abc" clears the error.
            val valueToCheck = value.get().toString()
            if (valueToCheck == "null" || valueToCheck.isEmpty()) {
                errorMessage.set("Required")
            }
            else if (valueToCheck == "."){
                errorMessage.set("Invalid entry")
            }
            else {
                errorMessage.set("")
            }
        }
    }

}
