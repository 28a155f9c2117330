/*
 * Sets up push notifications for the app. It builds and initializes Firebase, fetches the FCM
 * token, caches it under the "FCMToken" key, and schedules a periodic worker that receives that
 * token as input. It also turns the configured "server" setting into a bearer token through
 * TokenClient, and uses that token to register or unregister the FCM token with a notification web
 * API through Retrofit. initFirebase is expected to run before registerWebService, so that
 * FirebaseMessaging has an initialized app. Unregistering cancels the same uniquely named worker,
 * then reports completion to the listener whether the call succeeds, fails or is skipped.
 */
package com.zenlano.android.communications.notification

import android.accounts.NetworkErrorException
import android.app.ActivityManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.zenlano.android.communications.notification.network.NotificationWorkManager
import com.zenlano.android.communications.notification.network.RetrofitInstance
import com.zenlano.android.communications.token.HttpTokenUtils
import com.zenlano.android.communications.token.TokenClient
import com.zenlano.android.communications.token.TokenType
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.INotificationRegistrationListener
import com.zenlano.interfaces.ISettings
import java.io.IOException
import java.net.URL
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationServicesCall(
    val context: Context,
    private val mTokenClient: TokenClient,
    val mApplication: IApplication,
    private val mNotificationUnRegLis: INotificationRegistrationListener,
    private val mBaseURL: String
) {
    private val tag = TAG
    /**
     * Assigned only in startWorkerManager, so reading it before a token has been fetched throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workRequest: PeriodicWorkRequest

    /** Firebase Initialization */
    fun initFirebase(builder: FirebaseOptions.Builder): Boolean {
        // Any exception from building the options or initializing the app is logged and turned
        // into false, so callers must check the result instead of catching.
        try {
            val options: FirebaseOptions = builder.build()
            FirebaseApp.initializeApp(context, options)
            Logger.info(tag, "FCM Initialization Done")
            return true
        } catch (e: Exception) {
            Logger.error(tag, "Error FCM not initialized $e")
            return false
        }
    }

    /** Firebase Options Builder */
    fun getFirebaseOptionsBuilder(): FirebaseOptions.Builder {
        // Returns a new, empty builder that the caller fills in before passing it to initFirebase.
        return FirebaseOptions.Builder()
    }

    /** Set FCM Token and server URL to Webservice layer and create workmanagerRequest */
    fun registerWebService() {
        try {

            // Clears the cached token first, so a failed or skipped fetch leaves it empty, and
            // unRegisterCall then treats the device as having nothing to unregister.
            mApplication.userCredentialCache?.setToken("FCMToken", "")
            // The base URL must be set before any Retrofit call, including the registration the
            // worker performs.
            RetrofitInstance.setUrl(mBaseURL)
            if (checkGooglePlayService()) {
                // The listener runs asynchronously after this method has returned, so the
                // surrounding try does not cover it; the worker is scheduled only when a non-null
                // token arrives.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task: Task<String?> ->
                        if (!task.isSuccessful) {
                            Logger.error(tag, "Error retrieving FCM token")
                        } else {
                            if (task.result != null) {
                                mApplication.userCredentialCache?.setToken("FCMToken", task.result!!)
                                startWorkerManager()
                            } else {
                                Logger.error(tag, "Error in Firebase configuration")
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            Logger.error(tag, "Error FCM not initialized $e")
        }
    }

    private fun startWorkerManager() {
        // The existing unique work is cancelled first because the KEEP policy would otherwise keep
        // a pending worker whose input data still holds the previous token.
        cancelNotificationWorkerManager(context)
        val data = Data.Builder()
        data.putString("fcmToken", getCacheFcmToken())
        // Runs every 45 minutes; a retried run waits according to a linear backoff with a 1 minute
        // base, for example 1, then 2, then 3 minutes on successive retries.
        workRequest = PeriodicWorkRequest.Builder(
            NotificationWorkManager::class.java,
            45L,
            TimeUnit.MINUTES
        ).setInputData(data.build())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                1L,
                TimeUnit.MINUTES
            ).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "NotificationAPI_Worker",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    /** check google play service enable */
    private fun checkGooglePlayService(): Boolean {
        // Any result other than SUCCESS, including one that only asks for an update, is treated as
        // unavailable, and no token is fetched.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return if (availability != ConnectionResult.SUCCESS) {
            Logger.error(tag, "Google Play Services Service is Not Exist")
            false
        } else {
            Logger.info(tag, "Google Play Services Exist")
            true
        }
    }

    /** Get Mobile Token */
    fun getMobileToken(): String {
        // An empty string means there is no token: a missing or empty server setting returns ""
        // without contacting the token endpoint.
        var token = ""
        val mobToken = application_settingsServer() ?: ""

        if (mobToken == token) {
            return token
        }
        return getBearerToken(mobToken)
    }

    private fun application_settingsServer(): String? {
        return mApplication.settings?.getValue(
            "server",
            ISettings.SettingType.CONFIG
        )
    }

    /**
     * Requests an EVV access token from the URL that TokenClient supplies, passing the server
     * code. Any failure, such as a malformed URL or a connection error, is logged and yields "",
     * which callers treat as no token.
     */
    private fun getBearerToken(serverCode: String): String {
        return try {
            val tokenURLValue = mTokenClient.getTokenURL(TokenType.EVV)
            val tokenUrl = URL(tokenURLValue)
            Logger.info(tag, "tokenURLValue $tokenURLValue")
            Logger.info(tag, "serverCode $serverCode")
            mTokenClient.getAccessToken(
                TokenType.EVV,
                HttpTokenUtils(tokenUrl.openConnection()),
                serverCode
            )
        } catch (e: Exception) {
            Logger.error(tag, "Error getBearerToken method : $e")
            ""
        }
    }

    /** Get Cached FCM Token */
    fun getCacheFcmToken(): String {
        // Returns "" when there is no credential cache, no cached token, or the lookup throws.
        var token = ""
        try {
            token = mApplication.userCredentialCache?.getToken("FCMToken")
                ?: ""
            return token
        } catch (e: Exception) {
            Logger.error(tag, "Error getCacheFcmToken method : $e")
        }
        return token
    }

    /** unRegisterCall method to un register FCM token from server */
    fun unRegisterCall() {
        // Both tokens are read on the calling thread before the coroutine starts.
        val mobileToken = getMobileToken()
        val fcmToken = getCacheFcmToken()
        // The periodic worker is cancelled before unregistering so it does not register the token
        // again afterwards.
        WorkManager.getInstance(context).cancelUniqueWork("NotificationAPI_Worker")
        // Receives the NetworkErrorException thrown by coroutineUnRegisterCall and any other
        // failure in the coroutine, and still notifies the listener, so the caller always hears
        // completion from this path.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable: Throwable ->
            Logger.error(tag, "Error Network Call unRegister WebAPIService : $throwable")
            mNotificationUnRegLis.onUnRegisterCompleted()
        }
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // If either token is empty, no request is made and completion is reported at once.
            if (mobileToken.isNotEmpty() && fcmToken.isNotEmpty()) {
                var headerMap: MutableMap<String, String> = HashMap()
                headerMap["Accept"] = "text/plain"
                headerMap["Content-Type"] = "application/json-patch+json"
                headerMap["Authorization"] = "Bearer $mobileToken"
                Logger.info(tag, "UnRegisterCall has been called")
                coroutineUnRegisterCall(headerMap, fcmToken)
            } else {
                mNotificationUnRegLis.onUnRegisterCompleted()
            }
        }
    }

    /**
     * Success needs both a 2xx response and a non-null body. A 2xx response with no body counts as
     * a failure. Each failure throws, so the listener is notified through the exception handler in
     * unRegisterCall instead of here.
     */
    private suspend fun coroutineUnRegisterCall(headerMap: MutableMap<String, String>, fcmToken: String) {
        val response = RetrofitInstance.RETROFIT_SERVICE_NOTIFICATION.unRegisterWebAPI(
            headerMap,
            "FCM",
            fcmToken
        )
        if (response.isSuccessful) {
            if (response.body() != null) {
                Logger.info(tag, "unRegister WebAPIService call response code = " + response.code())
                mNotificationUnRegLis.onUnRegisterCompleted()
            } else {
                throw NetworkErrorException()
            }
        } else {
            Logger.error("", "Error in NetworkCall error code : " + response.code())
            throw NetworkErrorException()
        }
    }

    companion object {
        private const val TAG = "NotificationServicesCall"

        /** registerCall method to register FCM token to server */
        @Throws(NetworkErrorException::class, IOException::class)
        fun registerCall(fcmToken: String, mobileToken: String) {
            var headerMap: MutableMap<String, String> = HashMap()
            headerMap["Accept"] = "text/plain"
            headerMap["Content-Type"] = "application/json-patch+json"
            headerMap["Authorization"] = "Bearer $mobileToken"
            val response = RetrofitInstance.RETROFIT_SERVICE_NOTIFICATION.registerWebAPI(
                headerMap, "FCM", fcmToken
            ).execute()
            if (response.isSuccessful) {
                Logger.info(TAG, "Register NotificationWebService call response code " + response.code())
            } else {
                Logger.error(TAG, "Error in NetworkCall " + response.errorBody())
                throw NetworkErrorException()
            }
        }

        fun cancelNotificationWorkerManager(context: Context) {
            Logger.info(TAG, "cancelNotificationWorkerManager")
            // Uses the same unique work name as startWorkerManager and unRegisterCall, so it stops
            // whichever periodic request is enqueued.
            WorkManager.getInstance(context).cancelUniqueWork("NotificationAPI_Worker")
        }

        /** isAppRunning method to check whether a process with the given package name is running */
        fun isAppRunning(context: Context, packageName: String): Boolean {
            // Matches process names exactly. A null process list counts as not running, and recent
            // platform versions may list only the caller's own processes.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfos: List<ActivityManager.RunningAppProcessInfo>? = activityManager.runningAppProcesses
            if (procInfos != null) {
                for (processInfo in procInfos) {
                    if (processInfo.processName == packageName) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
