/*
 * Holds the API key read from the stored JSON configuration.
 */
package com.zenlano.android.communications.usereventtracking

import kotlinx.serialization.Serializable

@Serializable
data class GainsightConfig(val apiKey: String)
