/*
 * Serializable value type for one service code, shown as text by its abbreviation and name.
 */
package com.zenlano.pc.clientcalendar.frequencybasedplotting

import kotlinx.serialization.Serializable

@Serializable
data class ServiceCode(
    val discipline: String,
    val abbreviation: String,
    val name: String,
    val key: Int
    ) {
    override fun toString(): String {
        return "$abbreviation - $name"
    }
}
