package com.zenlano.pc.clientcalendar.pdgm

import com.zenlano.interfaces.HDate

/**
 * A clinical grouping with its low, medium and high values
 * for the effective date range.
 */
data class ClinicalGrouping(
    val description: String,
    val effectiveFrom: HDate,
    val effectiveTo: HDate,
    private val low: Int,
    private val medium: Int,
    private val high: Int
): PDGMGroupingData {

    /**
     * The backing values stay private, so callers read them only through the PDGMGroupingData
     * getters.
     */
    override fun getLow(): Int = low

    override fun getMed(): Int = medium

    override fun getHigh(): Int = high
}
