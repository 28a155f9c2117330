/*
 * Holds a serializable period with start and end times, each stored as a string through
 * HDateTimeAsStringSerializer, plus an integer threshold.
 */
package com.zenlano.business.scheduling

import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsStringSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PdgmPeriod(
    @Serializable(with = HDateTimeAsStringSerializer::class)
    val start: HDateTime,
    @Serializable(with = HDateTimeAsStringSerializer::class)
    val end: HDateTime,
    val Threshold: Int,
)
