package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.WorkerParameters
import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.core.HchbToken
import com.zenlano.core.Logger
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import com.zenlano.interfaces.ISystemAPI
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/// A subclass of BackupWorker that needs the IDP authentication token to call the authenticated
/// services.
abstract class ServiceCaller(
    appContext: Context,
    workerParams: WorkerParameters,
    private val systemApi: ISystemAPI,
    private val idpService: IdpService,
    internal val tokenDataSource: ITokenDataSource,
    protected val backupService: BackupService
) : BackupWorker(appContext, workerParams) {

    /**
     * Network-down failures set a NetworkError retry message, while timeouts with the network up
     * leave retryMessage as it was.
     */
    override fun handleThrowable(x: Throwable): Result {
        // Handle the service exception types then hand off to super for everything else.
        return when {
            // A timeout or other unresponsiveness from the backup service. Wait for network access
            // and try again.
            x is OkHttpClientExecutionException -> {
                if (application.system.Network().areNetworksAvailable())
                    Logger.info("BackupDB", "Retrying due to a timeout or other unresponsiveness: $x")
                else {
                    Logger.info("BackupDB", "Retrying because the network connection is down.")
                    setRetryMessage(BackupObserver.Retry.NetworkError)
                }
                Result.retry()
            }
            // We know that the IDP service or the backup service is misbehaving. Wait for network
            // access and try again.
            x is IdpService.ResponseException || x is BackupService.ResponseException -> {
                setRetryMessage(BackupObserver.Retry.ServiceError)
                Logger.info("BackupDB", "Retrying due to service unresponsiveness.")
                Result.retry()
            }
            // The auth token has expired. Remove and try again which leads to requesting a new
            // token.
            x is BackupService.UnauthorizedException -> {
                // Only the cached file is removed, so the next run finds no cached token and
                // requests a new one. Tokens from the data source are not affected.
                authFile.delete()
                Logger.info("BackupDB", "Retrying because the IDP token expired.")
                Result.retry()
            }
            else -> super.handleThrowable(x)
        }
    }

    /// Get a new IDP authentication token from the IDP server.
    private fun getNewToken(): HchbToken {
        val token = idpService.requestToken()
        // Obtained defaults to now, when the file is written, so the expiry check counts from this
        // moment.
        authFile.writeText(Json.encodeToString(Authorization(token)))
        return token
    }

    /// Get a cached IDP token only if it hasn't expired.
    private fun getCachedTokenIfNotExpired(): HchbToken? {
        if (!authFile.exists()) return null
        val file = Json.decodeFromString<Authorization>(authFile.readText())
        val expires =
            file.obtained.add(Calendar.SECOND, file.token.expiresIn - 60)
        return if (expires < HDateTime()) null else file.token
    }

    // A caller's way to get the IDP authentication token, which may be a cached one or a new one
    // from the IDP server.
    protected val authorization: HchbToken
        get() = when {
            // Once the agent database is converted to IDP, the token comes only from the data
            // source. A missing token is an error rather than a fallback to the IDP server.
            systemApi.IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp -> {
                runBlocking { tokenDataSource.getToken() }
                    ?: error("IDP Enabled but there's no token in Data Source")
            }
            else -> getCachedTokenIfNotExpired() ?: getNewToken()
        }

    private val authFile: File
        get() = File(stagingFolder, "idp-token.json")

    /// The way the cached IDP token is stored in the backup staging folder.
    @Serializable
    private data class Authorization(
        val token: HchbToken,
        @Serializable(with = HDateTimeAsLongSerializer::class)
        val obtained: HDateTime = HDateTime()
    )
}
