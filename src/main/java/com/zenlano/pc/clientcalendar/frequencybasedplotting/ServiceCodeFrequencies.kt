/*
 * Pairs a service code with its frequencies, rendered as one comma-separated line.
 */
package com.zenlano.pc.clientcalendar.frequencybasedplotting

import kotlinx.serialization.Serializable

@Serializable
data class ServiceCodeFrequencies(
    val serviceCode: ServiceCode,
    val frequencies: List<Frequency>
) {
    override fun toString(): String {
        var str = "${serviceCode.abbreviation} - "
        // No frequencies yields an empty string, without the abbreviation prefix.
        if (frequencies.isEmpty()) return ""
        val freqIter = frequencies.iterator()
        while (freqIter.hasNext()) {
            str += freqIter.next().toString()
            // The separator goes only between items, giving "abbr - A, B".
            if (freqIter.hasNext()) str += ", "
        }
        return str
    }
}
