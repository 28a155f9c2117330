/*
 * Holds one analytics event: its type and its extra values keyed by field.
 */
package com.zenlano.interfaces

data class AnalyticsCustomEvent(
    val type: CustomEventType,
    val extras: Map<CustomEventExtraType, String>
)
