/*
 * Process-wide holders for the managed device API key and server code.
 */
package com.zenlano.android.core.android

object ManagedConfigurations {
    lateinit var deviceApiKey: String
    lateinit var serverCode: String
}
