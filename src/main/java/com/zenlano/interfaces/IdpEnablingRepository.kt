/*
 * Holds a settable IDP flag and a read-only agent-database conversion flag.
 */
package com.zenlano.interfaces

interface IdpEnablingRepository {
    var isIdpEnabled: Boolean
    val isAgentDatabaseConvertedToIdp: Boolean
}
