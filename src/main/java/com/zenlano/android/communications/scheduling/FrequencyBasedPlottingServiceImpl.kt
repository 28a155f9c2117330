/*
 * Sends a plot request to the visits plotter endpoint on the application's API management domain
 * and decodes the JSON reply into a PlotResponse. The request is serialized to JSON and authorized
 * with the caller's token. Both request and response bodies are written to the log. The call goes
 * through the execute extension, which throws on any failed status, so decoding only ever sees a
 * successful response.
 */
package com.zenlano.android.communications.scheduling

import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService.PlotRequest
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService.PlotResponse
import com.zenlano.android.communications.token.addAuthorization
import com.zenlano.core.HchbToken
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FrequencyBasedPlottingServiceImpl(
        private val http: OkHttpClient,
        private val app: IApplication) : FrequencyBasedPlottingService {

    override fun plot(authorization: HchbToken, parameters: PlotRequest): PlotResponse {
        val plotRequestBody = Json.encodeToString(parameters).also { Logger.info(logTag, it) }

            val request = Request.Builder()
                    .url("https://${app.system.Application().apimDomain}/connect/visits/plotter/v1/Plot")
                    .addAuthorization(authorization)
                    .post(plotRequestBody.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build();

            // The !! cannot fail here because execute throws when the body is null; use closes the
            // body even when decoding throws.
            http.execute(request).body!!.use { b ->
                val responseContent = b.string().also { Logger.info(logTag, it) }
                return Json.decodeFromString<PlotResponse>(responseContent)
            }

    }
}
