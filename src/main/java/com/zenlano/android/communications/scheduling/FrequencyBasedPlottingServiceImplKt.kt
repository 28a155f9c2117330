/*
 * Runs a plotting HTTP call and logs both the request and the response. Failed statuses become the
 * plotting service's exceptions, so a caller only ever receives a successful response that has a
 * body.
 */
package com.zenlano.android.communications.scheduling

import com.zenlano.android.communications.executeCall
import com.zenlano.core.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Shared with the service implementation in the same package, so all plotting log lines carry one
 * tag.
 */
internal const val logTag = "Plotting Service"
internal fun OkHttpClient.execute(request: Request): Response {

    Logger.info(logTag, request.toString())
    var response = executeCall(request)
    Logger.info(logTag, response.toString())
    // 401 and 400 are checked before the generic isSuccessful test, so each gets its specific
    // exception instead of ResponseException.
    if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
        // The caller never receives this response, so the body is closed here before the throw.
        response.body?.close()
        throw FrequencyBasedPlottingService.UnauthorizedException()
    } else if (response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
        response.body?.close()
        throw FrequencyBasedPlottingService.ValidationException(response)
    } else if (!response.isSuccessful || response.body == null) {
        response.body?.close()
        throw FrequencyBasedPlottingService.ResponseException(response)
    } else {
        return response;
    }
}
