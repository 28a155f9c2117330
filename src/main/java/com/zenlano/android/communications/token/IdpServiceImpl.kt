/*
 * Picks where the IDP token comes from: the token data source once the agent database has been
 * converted to IDP, otherwise an HTTP request through requestIdpToken.
 */
package com.zenlano.android.communications.token

import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.IApplication
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

internal class IdpServiceImpl(
        private val http: OkHttpClient,
        private val app: IApplication,
        private val tokenDataSource: ITokenDataSource
) : IdpService {
    override fun requestToken(): HchbToken {
        val isDbConvertedToIdp = app.system.IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp

        return if (isDbConvertedToIdp) {
            // runBlocking holds the calling thread until getToken completes.
            runBlocking {
                // A null token is turned into an exception rather than returned, so callers always
                // get a token or a throw.
                tokenDataSource.getToken() ?: throw RuntimeException ("Trying to get IDP Token in IdpService but TokenDataSource returns null")
            }
        } else {
            requestIdpToken(http, app)
        }
    }
}
