package com.zenlano.pc.business.loginidp.webauthclient

import com.zenlano.core.HchbToken
import com.zenlano.pc.business.loginidp.model.HchbIdpResult

/**
 * Interface for an OAuth2 login and logout client.
 */
interface WebAuthClient
{
    /**
     * Performs OAuth2 **login**.
     * @param extraRequestParameters A set of additional key-value pairs to pass to the [WebAuthClient] implementation.
     * @return A success result with an IdToken, or a failure result with an exception that indicates the cause of the failure.
     */
    suspend fun login(extraRequestParameters: Map<String, String>? = emptyMap()): HchbIdpResult<HchbToken>

    /**
     * Performs OAuth 2 **logout**.
     * @param idToken An ID token that can be used for the logout request. Consumers can get this token by calling login().
     * @return A success result with no contents, or a failure result with an exception that indicates the cause of the failure.
     */
    suspend fun logout(idToken: String?): HchbIdpResult<Unit>
}
