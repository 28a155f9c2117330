/*
 * Outcome of a PIN check: only PinMatches reports isValid as true, and every error object reports
 * false.
 */
package com.zenlano.pc.business.validation

sealed interface PinValidationResult {
    val isValid: Boolean
        get() = this is PinMatches

    object PinMatches : PinValidationResult
    object ConfirmPinRequiredError : PinValidationResult
    object InvalidLengthError : PinValidationResult
    object PinsNotMatchingError : PinValidationResult
}
