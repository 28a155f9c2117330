/*
 * Maps checkbox, assessment reason and gender answers to their stored string codes.
 */
package com.zenlano.interfaces.oasis

class OasisValues {
    companion object {
        // Convenience constants
        const val M_CHECKED: String = "1"
        const val M_NOT_CHECKED: String = "0"
        const val M_NOT_AVAILABLE_OR_UNKNOWN: String = ""
        /**
         * Reason codes keep a leading zero, so compare them as strings, not numbers.
         */
        const val M0100_ASSMT_REASON_ROC: String = "03"
        const val M0100_ASSMT_REASON_SOC: String = "01"
        const val M0069_PAT_GENDER_MALE: String = "1"
        const val M0069_PAT_GENDER_FEMALE: String = "2"
    }
}
