/*
 * Holds medication setup strings; fromDate, thruDate and comments may be null.
 */
package com.zenlano.pc.interfaces.lw

data class MedSetupSummary(
    val medication: String,
    val amtFreq: String,
    val setUp: String,
    val fromDate: String?,
    val thruDate: String?,
    val comments: String?
)
