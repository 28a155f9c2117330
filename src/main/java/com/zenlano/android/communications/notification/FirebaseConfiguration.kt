/*
 * Holds the four Firebase settings that NotificationApI fills from a JSON string through Gson.
 */
package com.zenlano.android.communications.notification

import kotlinx.serialization.Serializable

@Serializable
data class FirebaseConfiguration (
    val applicationID:String,
    val projectId:String,
    val apiKey:String,
    val storageBucket:String)
