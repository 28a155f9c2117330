package com.zenlano.pc.interfaces

/**
 * Tells whether the external wound-care app integration applies to the current visit.
 */
interface ISwiftFeatureManager {
    fun isSwiftIntegrationActivatedForCurrentVisit(): Boolean
}
