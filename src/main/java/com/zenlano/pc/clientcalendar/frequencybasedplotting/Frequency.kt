/*
 * Holds one serializable visit frequency; toString joins time, the Every abbreviation and
 * duration.
 */
package com.zenlano.pc.clientcalendar.frequencybasedplotting

import kotlinx.serialization.Serializable

@Serializable
data class Frequency(val time: Int, val every: Every, val duration: Int) {

    override fun toString(): String {
        return "$time${every.abbreviation}$duration"
    }
}
