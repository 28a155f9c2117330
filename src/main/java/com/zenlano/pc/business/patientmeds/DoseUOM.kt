package com.zenlano.pc.business.patientmeds

/**
 * A unit of measure that a medication's dose can be given in, as offered in the dose unit list.
 */
data class DoseUOM(val doseUOM: String) {
    override fun toString() = doseUOM
}
