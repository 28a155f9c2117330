package com.zenlano.pc.clientcalendar.frequencybasedplotting

import kotlinx.serialization.Serializable

/**
 * The time span of one frequency ("3W2": 3 visits every week, for 2 weeks). [abbreviation] is the
 * letter the frequency string shows, [dayCount] the days one span covers and [maxVisitCount] the
 * most visits one span can hold.
 */
@Serializable
enum class Every(val abbreviation: String, val dayCount: Int, val maxVisitCount: Int, private val label: String) {
    DAY("D", 1, 3, "Day"),
    WEEK("W", 7, 14, "Week"),
    EVERY_OTHER_WEEK("EOW", 14, 14, "Every other week"),
    MONTH("M", 30, 15, "Month");

    /** The spinner shows this text and matches a choice by it. */
    override fun toString(): String = label
}
