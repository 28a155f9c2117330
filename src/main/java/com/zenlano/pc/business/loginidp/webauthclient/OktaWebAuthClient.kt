/*
 * Implements WebAuthClient by handing login and logout to a single Okta web authentication client,
 * shared by every instance. Each call passes the activity context and the matching redirect URI
 * from AuthConfig. The SDK's result is then mapped into an HchbIdpResult.
 */
package com.zenlano.pc.business.loginidp.webauthclient

import android.content.Context
import com.zenlano.core.AuthConfig
import com.zenlano.core.HchbToken
import com.zenlano.pc.business.loginidp.model.HchbIdpResult
import com.zenlano.pc.business.loginidp.model.toLoginHchbIdpResult
import com.zenlano.pc.business.loginidp.model.toLogoutHchbIdpResult
import com.okta.authfoundationbootstrap.CredentialBootstrap
import com.okta.webauthenticationui.WebAuthenticationClient
import com.okta.webauthenticationui.WebAuthenticationClient.Companion.createWebAuthenticationClient

/**
 * An implementation of WebAuthClient that delegates to the Okta SDK.
 */
class OktaWebAuthClient(
    private val activityContext: Context,
    private val authConfig: AuthConfig
) : WebAuthClient
{
    // A null parameter map is sent as an empty map, so the SDK always receives a map. The login
    // outcome is converted by toLoginHchbIdpResult.
    override suspend fun login(extraRequestParameters: Map<String, String>?): HchbIdpResult<HchbToken> =
        webClient.login(
                activityContext,
                authConfig.loginRedirectUri,
                extraRequestParameters ?: emptyMap()).toLoginHchbIdpResult()

    // The SDK's browser logout takes a non-null ID token: a missing one goes as an empty string.
    override suspend fun logout(idToken: String?): HchbIdpResult<Unit> =
            webClient.logoutOfBrowser(
                    activityContext,
                    authConfig.logoutRedirectUri,
                    idToken.orEmpty()).toLogoutHchbIdpResult()

    companion object
    {
        // Built from CredentialBootstrap.oidcClient when the companion is first used, so the
        // bootstrap must already have its client before any login or logout.
        val webClient: WebAuthenticationClient = CredentialBootstrap.oidcClient.createWebAuthenticationClient()
    }
}
