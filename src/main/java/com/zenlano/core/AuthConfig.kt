/*
 * Builds the login settings from IApplicationAPI values: the discovery URI joins the IDP host to
 * the well-known configuration path, and the login and logout redirect URIs join a fixed scheme,
 * an app-supplied suffix and a path. Each getter recomputes its value on every read, so the result
 * follows whatever the API returns at that moment.
 */
package com.zenlano.core

import com.zenlano.interfaces.IApplicationAPI

class AuthConfig(
    private val applicationAPI: IApplicationAPI
) {

    val discoveryUriFull: String
        get() =  applicationAPI.getIDPNewServiceHost() + IDP_CONFIGURATION_ENDPOINT

    /**
     * The suffix joins the scheme before ":/login"; a suffix ".dev" gives
     * "com.zenlano.idplogin.dev:/login".
     */
    val loginRedirectUri: String
        get() = REDIRECT_BASE_URI + applicationAPI.getUriBaseSuffix() + REDIRECT_URI_LOGIN

    /**
     * Uses the same scheme and suffix as the login URI, so a suffix ".dev" gives
     * "com.zenlano.idplogin.dev:/logout".
     */
    val logoutRedirectUri: String
        get() = REDIRECT_BASE_URI + applicationAPI.getUriBaseSuffix() + REDIRECT_URI_LOGOUT

    companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val SCOPE = "openid HCHB.api.scope mobile.identity offline_access"
        const val IDP_CONFIGURATION_ENDPOINT = "/.well-known/openid-configuration"

        private const val REDIRECT_BASE_URI = "com.zenlano.idplogin"
        private const val REDIRECT_URI_LOGIN = ":/login"
        private const val REDIRECT_URI_LOGOUT = ":/logout"
    }
}
