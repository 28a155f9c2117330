/*
 * Checks PinValidator's result for a valid PIN and for each kind of failure: a short PIN, a blank
 * confirmation and a mismatch.
 */
package com.zenlano.pc.business.validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PinValidatorTest {
    private val validator = PinValidator()

    @Test
    fun aPinIsAcceptedOnlyWithFourDigitsAndAMatchingConfirmation() {
        assertTrue(validator("1234", "1234").isValid)
        // A three-digit PIN fails on length even though its confirmation is also empty, so the
        // length check decides first.
        assertEquals(PinValidationResult.InvalidLengthError, validator("123", ""))
        assertEquals(PinValidationResult.ConfirmPinRequiredError, validator("1234", " "))
        assertEquals(PinValidationResult.PinsNotMatchingError, validator("1234", "4321"))
        assertFalse(validator("1234", "4321").isValid)
    }
}
