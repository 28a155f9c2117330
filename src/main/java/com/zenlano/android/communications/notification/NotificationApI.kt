/*
 * Builds Firebase options from a JSON string and, only if Firebase initialization then reports
 * success, registers the notification web service. Both steps go through the injected
 * NotificationServicesCall, which supplies the options builder, performs initialization and
 * handles registration and unregistration. Exceptions from the public entry points are logged
 * under TAG rather than rethrown.
 */
package com.zenlano.android.communications.notification

import com.google.gson.Gson
import com.zenlano.core.Logger
import com.zenlano.interfaces.notification.INotificationApI

class NotificationApI(private val notificationServicesCall: NotificationServicesCall): INotificationApI {

    val TAG = "NotificationApI"

    override fun registerNotificationAPIWebService(sonObj: String) {
        try {
            if (initFirebase(sonObj)) {
                notificationServicesCall.registerWebService()
            }
        }catch ( e: Exception){
            Logger.error(TAG, "Error registerNotificationAPIWebService method : $e")
        }
    }

    private fun createFirebaseConfiguration(jsonObj: String):FirebaseConfiguration? {
        var configuration:FirebaseConfiguration? = null
        // An empty string returns null without calling Gson, so initFirebase leaves the builder
        // untouched.
        if(jsonObj.length > 0) {
            configuration =  Gson().fromJson(jsonObj, FirebaseConfiguration::class.java)
        }
        return configuration
    }

    override fun unRegisterNetworkCall() {
        try{
            notificationServicesCall.unRegisterCall()
        }catch (e: Exception){
            Logger.error(TAG, "Error unRegisterNetworkCall method : $e")
        }
    }

    /**
     * Parse errors from Gson propagate out of this method; only registerNotificationAPIWebService
     * catches them.
     */
    fun initFirebase(jsonObj: String): Boolean{
        val configuration = createFirebaseConfiguration(jsonObj)
        val firebaseBuilder =  notificationServicesCall.getFirebaseOptionsBuilder()

        if(configuration != null){
            // Gson can leave fields null despite the non-null declarations
            if(!configuration.applicationID.isNullOrEmpty() &&
                !configuration.projectId.isNullOrEmpty() &&
                !configuration.apiKey.isNullOrEmpty() &&
                !configuration.storageBucket.isNullOrEmpty() ) {
                firebaseBuilder.setApplicationId(configuration.applicationID)
                    .setProjectId(configuration.projectId)
                    .setApiKey(configuration.apiKey)
                    .setStorageBucket(configuration.storageBucket)
            }
        }

        // Runs even when parsing gave null or a field was empty, passing the builder exactly as
        // NotificationServicesCall supplied it.
        return notificationServicesCall.initFirebase(firebaseBuilder)
    }
}
