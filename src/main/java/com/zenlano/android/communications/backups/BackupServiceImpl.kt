/*
 * Implements BackupService by passing each call to a top-level function that takes the client and
 * application explicitly. Each function builds a request under a base URI made from the
 * application's APIM domain and adds authorization. It then sends the request through the private
 * execute helper, which logs, maps 401 and 404 to their own exceptions and rejects unsuccessful or
 * bodyless replies. The caller then decodes JSON, copies the body to a file, or only closes the
 * response.
 */
package com.zenlano.android.communications.backups

import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.android.communications.copyToAFile
import com.zenlano.android.communications.executeCall
import com.zenlano.android.communications.token.addAuthorization
import com.zenlano.core.HchbToken
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Holds no state beyond the client and application, so every call is an independent HTTP request.
 */
class BackupServiceImpl(private val http: OkHttpClient, private val app: IApplication): BackupService {
    @Throws(BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class, IOException::class)
    override fun startBackupSession(authorization: HchbToken): BackupService.Session = startBackupSession(this.http, this.app, authorization)
    @Throws(OkHttpClientExecutionException::class, BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class)
    override fun putBackupFile(authorization: HchbToken, f: File) = putBackupFile(this.http, this.app, authorization, f)
    @Throws(OkHttpClientExecutionException::class, BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class)
    override fun endBackupSession(authorization: HchbToken, session: BackupService.Session) = endBackupSession(this.http, this.app, authorization, session)
    @Throws(BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class, IOException::class)
    override fun getFileList(authorization: HchbToken) = getBackupFileNames(this.http, this.app, authorization)
    @Throws(BackupService.NotFoundException::class, BackupService.ResponseException::class, BackupService.UnauthorizedException::class, IOException::class)
    override fun getFileContent(authorization: HchbToken, filename: String, destination: File) = getBackupFileContent(this.http, this.app, authorization, filename, destination)
}

private const val logTag = "Backup Service"

/**
 * Every request in this file goes through here, so the status-to-exception mapping is the same for
 * all operations.
 */
private fun OkHttpClient.execute(request: Request): Response {
    Logger.info(logTag, request.toString())
    val response = this.executeCall(request)
    Logger.info(logTag, response.toString())
    // 401 and 404 are checked before isSuccessful so they raise their specific exceptions rather
    // than the generic ResponseException.
    when (response.code) {
        HttpURLConnection.HTTP_UNAUTHORIZED -> { response.close(); throw BackupService.UnauthorizedException() }
        HttpURLConnection.HTTP_NOT_FOUND -> { response.close(); throw BackupService.NotFoundException() }
    }
    // Rejecting a null body here is what lets the callers below use body!! without a null failure.
    if (!response.isSuccessful || response.body == null) {
        // The response never reaches the caller on this path, so its body must be closed here to
        // release the connection.
        response.body?.close()
        throw BackupService.ResponseException(response)
    }
    // From here the caller owns the response and must close it or its body.
    return response
}

private fun baseUri(app: IApplication): String {
    return "https://${app.system.Application().apimDomain}/connect/visits/backups/v1"
}

fun startBackupSession(http: OkHttpClient, app: IApplication, authorization: HchbToken): BackupService.Session {
    val request = Request.Builder()
        .url("${baseUri(app)}/Sessions")
        .addAuthorization(authorization)
        .method("POST", "".toRequestBody()).build()

    // use closes the body after the JSON session object is read, even if decoding throws.
    return http.execute(request).body!!.use { body -> Json.decodeFromString<BackupService.Session>(body.string()) }
}

fun endBackupSession(http: OkHttpClient, app: IApplication, authorization: HchbToken, session: BackupService.Session) {
    val request = Request.Builder()
        .url("${baseUri(app)}/Sessions/${session.id}")
        .addAuthorization(authorization)
        .delete(null)
        .build()

    // Only the status matters, so the response is closed without reading it.
    http.execute(request).close()
}

fun putBackupFile(http: OkHttpClient, app: IApplication, authorization: HchbToken, f: File) {
    val request = Request.Builder()
        .url("${baseUri(app)}/Files/${f.name}")
        .addAuthorization(authorization)
        .put(f.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        .build()

    http.execute(request).close()
}

fun getBackupFileContent(http: OkHttpClient, app: IApplication, authorization: HchbToken, filename: String, destination: File) {
    val request = Request.Builder()
        .url("${baseUri(app)}/Files/$filename")
        .addAuthorization(authorization)
        .get()
        .build()

    // use closes the body even if copying to the destination fails.
    return http.execute(request).body!!.use { body -> body.copyToAFile(destination) }
}

fun getBackupFileNames(http: OkHttpClient, app: IApplication, authorization: HchbToken): BackupService.FileList {

    val request = Request.Builder()
        .url("${baseUri(app)}/Files")
        .addAuthorization(authorization)
        .get()
        .build()

    // Json with default settings rejects unknown keys, so a reply with extra fields fails to
    // decode.
    return http.execute(request).body!!.use { body -> Json.decodeFromString<BackupService.FileList>(body.string()) }
}
