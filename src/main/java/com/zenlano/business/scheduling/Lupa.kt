/*
 * Wraps a list of PdgmPeriod entries for kotlinx serialization.
 */
package com.zenlano.business.scheduling

import kotlinx.serialization.Serializable

@Serializable
data class Lupa(
    val pdgmPeriods: List<PdgmPeriod>)
