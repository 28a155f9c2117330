/*
 * Checks a PIN and its confirmation in a fixed order: length must be exactly 4, then the
 * confirmation must not be blank, then the two must be equal. For example, "12" with a blank
 * confirmation yields InvalidLengthError.
 */
package com.zenlano.pc.business.validation

import javax.inject.Inject

class PinValidator @Inject constructor() {
    operator fun invoke(pin: String, confirmPin: String) :  PinValidationResult {
        return when {
            pin.length != 4 ->PinValidationResult.InvalidLengthError
            confirmPin.isBlank() -> PinValidationResult.ConfirmPinRequiredError
            pin == confirmPin -> PinValidationResult.PinMatches
            else -> PinValidationResult.PinsNotMatchingError
        }
    }
}
