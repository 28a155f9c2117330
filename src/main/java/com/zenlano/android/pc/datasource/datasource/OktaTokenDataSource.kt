/*
 * Bridges the app's HchbToken to Okta's credential storage: each instance method converts the
 * token or delegates to the default credential held by CredentialBootstrap. The companion's
 * initialize must run before any instance method, since it installs the event coordinator, the
 * SharedPreferences cache and the credential data source that defaultCredential reads from.
 * getRefreshedToken chains refreshToken and getToken. revokeAllTokens walks every stored
 * credential rather than only the default one.
 */
package com.zenlano.android.pc.datasource.datasource

import android.content.Context
import com.zenlano.core.AuthConfig
import com.zenlano.core.HchbToken
import com.zenlano.core.toHchbToken
import com.zenlano.core.toOktaToken
import com.zenlano.interfaces.IApplicationAPI
import com.okta.authfoundation.AuthFoundationDefaults
import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundation.client.OidcConfiguration
import com.okta.authfoundation.client.SharedPreferencesCache
import com.okta.authfoundation.credential.CredentialDataSource
import com.okta.authfoundation.credential.Token
import com.okta.authfoundation.events.EventCoordinator
import com.okta.authfoundation.events.EventHandler
import com.okta.authfoundationbootstrap.CredentialBootstrap
import com.okta.webauthenticationui.events.CustomizeCustomTabsEvent
import android.graphics.Color
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent.COLOR_SCHEME_DARK
import androidx.browser.customtabs.CustomTabsIntent.COLOR_SCHEME_LIGHT
import okhttp3.HttpUrl.Companion.toHttpUrl
import javax.inject.Inject

class OktaTokenDataSource @Inject constructor() : ITokenDataSource {

    /**
     * The token is converted with toOktaToken before it is stored, and getToken converts it back
     * with toHchbToken.
     */
    override suspend fun storeToken(hchbToken: HchbToken) {
        val oktaToken : Token = hchbToken.toOktaToken()
        CredentialBootstrap.defaultCredential().storeToken(oktaToken)
    }

    /**
     * The refresh result is ignored, so if refreshing fails this returns whatever token is already
     * stored, or null.
     */
    override suspend fun getRefreshedToken(): HchbToken? {
        refreshToken()
        return getToken()
    }

    /**
     * Returns null when the default credential holds no token.
     */
    override suspend fun getToken(): HchbToken? {
        return CredentialBootstrap.defaultCredential().token?.toHchbToken()
    }

    /**
     * For each listed credential, its tokens are revoked and then the credential is deleted, which
     * clears the default credential too.
     */
    override suspend fun revokeAllTokens() {
        CredentialBootstrap.credentialDataSource.listCredentials().forEach { credential ->
            credential.revokeAllTokens()
            credential.delete()
        }
    }

    /**
     * True only when getAccessTokenIfValid yields a token.
     */
    override suspend fun isValidAccessToken(): Boolean =
        CredentialBootstrap.defaultCredential().getAccessTokenIfValid() != null

    /**
     * Returns null when the credential cannot supply a valid access token.
     */
    override suspend fun getValidAccessToken(): String? =
        CredentialBootstrap.defaultCredential().getValidAccessToken()

    /**
     * Reduces the Okta result to a Boolean, so the error details are dropped and callers only see
     * success or failure.
     */
    override suspend fun refreshToken(): Boolean {
        when(val result = CredentialBootstrap.defaultCredential().refreshToken()){
            is OidcClientResult.Error -> {
                return false
            }
            is OidcClientResult.Success -> {
                return true
            }
        }
    }

    companion object {
        const val CUSTOM_TAB_COLOR = "#156abd"
        /**
         * Call once before any instance method, because defaultCredential relies on
         * CredentialBootstrap being initialized here.
         */
        fun initialize(context: Context, appAPI: IApplicationAPI) {
            customizeCustomTabColors()
            initializeOktaCredentialDataSource(context, appAPI)
        }

        /**
         * Customizing the colors of the toolbar and navigation bar on the Okta Custom Tab.
         */
        private fun customizeCustomTabColors(){
            // Assigning a new coordinator replaces any handler set earlier, and this handler acts
            // only on CustomizeCustomTabsEvent while ignoring other events.
            AuthFoundationDefaults.eventCoordinator = EventCoordinator(object : EventHandler {
                override fun onEvent(event: Any) {
                    if (event is CustomizeCustomTabsEvent) {
                        val color = Color.parseColor(CUSTOM_TAB_COLOR)
                        val params = CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(color)
                            .setNavigationBarColor(color)
                            .setNavigationBarDividerColor(color)
                            .build()
                        // The same params go to the light, dark and default schemes, so the tab
                        // keeps one color whatever the system theme.
                        event.intentBuilder
                            .setColorSchemeParams(COLOR_SCHEME_LIGHT, params)
                            .setColorSchemeParams(COLOR_SCHEME_DARK, params)
                            .setDefaultColorSchemeParams(params)
                            .build()
                    }
                }
            })
        }
        /**
         * Builds an OidcClient from the discovery URL that AuthConfig derives from appAPI, then
         * hands its credential data source to CredentialBootstrap. The offline_access scope
         * requests a refresh token, which refreshToken depends on.
         */
        private fun initializeOktaCredentialDataSource(context: Context, appAPI: IApplicationAPI) {
            // Use SharedPreferences as the Okta cache
            AuthFoundationDefaults.cache = SharedPreferencesCache.create(context)

            // Configure the Okta clientId to your environment
            val oidcConfiguration = OidcConfiguration(
                clientId = "YOUR_CLIENT_ID",
                defaultScope = "openid HCHB.api.scope mobile.identity offline_access"
            )

            // toHttpUrl throws IllegalArgumentException if discoveryUriFull is not a valid http or
            // https URL, so a bad value makes initialization fail.
            val authConfig = AuthConfig(appAPI)
            val oidcClient = OidcClient.createFromDiscoveryUrl(
                oidcConfiguration,
                authConfig.discoveryUriFull.toHttpUrl()
            )

            // Initialize the credential storage
            CredentialBootstrap.initialize(
                CredentialDataSource.run { oidcClient.createCredentialDataSource(context) }
            )
        }

    }
}
