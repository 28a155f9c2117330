package com.zenlano.pc.interfaces

/**
 * Tells whether the external wound app takes the wound documentation of the current visit.
 */
interface ISwiftFeatureManager {
    fun isSwiftIntegrationActivatedForCurrentVisit(): Boolean
}
