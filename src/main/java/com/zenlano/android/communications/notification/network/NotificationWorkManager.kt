/*
 * Runs one background job that reads an FCM token from the worker's input data, gets a bearer
 * access token, and then either registers the FCM token or cancels the notification worker,
 * depending on whether the app is running. The access token comes from the token data source when
 * the agent database has been converted to Idp, and from the Idp service otherwise. Every
 * exception is caught in doWork and mapped to a WorkManager result. Three exception types give
 * retry and any other gives failure.
 */
package com.zenlano.android.communications.notification.network

import android.accounts.NetworkErrorException
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.android.communications.notification.NotificationServicesCall
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.core.Logger
import com.zenlano.interfaces.ISystemAPI
import kotlinx.coroutines.runBlocking

/**
 * A Worker that performs notification service calls
 */
class NotificationWorkManager(
    private val context: Context,
    workerParams: WorkerParameters,
    private val systemApi: ISystemAPI,
    private val idpService: IdpService,
    private val tokenDataSource: ITokenDataSource
) : Worker(context, workerParams) {

    /**
     * Registers the FCM token while the app is running, otherwise cancels the notification worker
     */
    override fun doWork(): ListenableWorker.Result {
        return try {
            Logger.info("NotificationServicesCall", "start Work")
            // A missing key becomes "", so the empty check below handles both an absent token and
            // an empty one.
            val fcmToken: String = inputData.getString("fcmToken") ?:""
            if(fcmToken.isEmpty()){
                Logger.error("NotificationServicesCall", "FCM Token is empty")
                // This lands in the catch's else branch, so a missing token ends in failure and is
                // not retried.
                throw IllegalArgumentException()
            }

            // The token is fetched before the running check, so an Idp or network error leads to
            // retry even when the app turns out not to be running.
            val authToken = getBearerToken()

            val currentPackageName = context.packageName
            Logger.info("NotificationServicesCall", "package name=$currentPackageName")
            if (NotificationServicesCall.isAppRunning(context, currentPackageName)) {
                Logger.info("NotificationServicesCall", "app is running ")
                NotificationServicesCall.registerCall(fcmToken ,authToken)
            } else {
                Logger.info("NotificationServicesCall", "app is not running")
                NotificationServicesCall.cancelNotificationWorkerManager(this.context)
            }
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            // Only these three exception types reschedule the work. Anything else, such as
            // IllegalArgumentException or NullPointerException, returns failure.
            when (e) {
                is OkHttpClientExecutionException -> {
                    Logger.error("NotificationServicesCall", "OkHttpClientExecutionException")
                    ListenableWorker.Result.retry()
                }
                is IdpService.ResponseException -> {
                    Logger.error("NotificationServicesCall", "Error retrieving Idp Token, $e")
                    ListenableWorker.Result.retry()
                }
                is NetworkErrorException -> {
                    Logger.error("NotificationServicesCall", "Notification webService call failed , $e")
                    ListenableWorker.Result.retry()
                }
                else -> {
                    Logger.error("NotificationServicesCall", "There is a problem with Register Notification Web Service, $e")
                    ListenableWorker.Result.failure()
                }
            }

        }
    }
    @Throws(InterruptedException::class)
    private fun getBearerToken(): String {
        return if (systemApi.IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp) {
            runBlocking {
                // runBlocking holds the worker thread until the suspending getToken returns. If
                // the token or its accessToken is null, `!!` throws NullPointerException, which
                // doWork turns into failure.
                tokenDataSource.getToken()?.accessToken!!
            }
        } else {
            idpService.requestToken().accessToken
        }
    }
}
