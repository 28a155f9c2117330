/*
 * Reads the cached user credentials, token environment and server setting, builds a form-encoded
 * POST with a new random nonce for each call, sends it through executeCall and decodes the JSON
 * reply into HchbToken, with the response closed whether the block returns or throws.
 */
package com.zenlano.android.communications.token

import com.zenlano.android.communications.executeCall
import com.zenlano.core.Client
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.ISettings
import java.io.IOException
import java.util.UUID
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Ignoring unknown keys lets the reply carry fields HchbToken does not declare without decoding
 * failing.
 */
private val tokenJson = Json { ignoreUnknownKeys = true }

/**
 * Requests an identity-provider token for the logged-in user (the same form as TokenClient's
 * identity-provider request) and returns the whole token reply; a refused request throws
 * IdpService.ResponseException.
 */
@Throws(IOException::class, IdpService.ResponseException::class)
fun requestIdpToken(http: OkHttpClient, app: IApplication): HchbToken {
    val appApi = app.system.Application()
    // Checked before the form is built, so nothing is sent when no user is cached.
    val user = app.userCredentialCache ?: throw IOException("No user is logged in.")
    // A null environment gives client_id "pointcare.client"; an environment of "dev" would give
    // "pointcaredev.client".
    val env = appApi.tokenEnvironment ?: ""
    val form = FormBody.Builder()
        .add("application_id", Client.Client.applicationID().toString())
        .add("username", user.username)
        .add("worker_id", user.agentID.toString())
        .add("password", user.loginPassword)
        .add("client_nonce", UUID.randomUUID().toString())
        .add("scope", "openid HCHB.api.scope mobile.identity")
        .add("grant_type", "mobile_auth")
        .add("client_id", "pointcare${env}.client")
        .add("server_code", app.settings.getValue("server", ISettings.SettingType.CONFIG) ?: "")
        .build()
    val request = Request.Builder()
        .url(appApi.idpServiceHostURL)
        .header("Accept", "application/json")
        .post(form)
        .build()
    http.executeCall(request).use { response ->
        val body = response.body?.string()
        // isSuccessful covers status codes 200 to 299.
        if (!response.isSuccessful || body == null) {
            throw IdpService.ResponseException(response)
        }
        // A body that is not valid JSON for HchbToken throws SerializationException, which is
        // neither declared exception.
        return tokenJson.decodeFromString(HchbToken.serializer(), body)
    }
}
