package com.zenlano.android.communications.notification.network

/**
 * Notification response from WebService
 */
data class NotificationResponseWebService(
	val additionalData: String,
	val errorMessage: Any,
	val id: String,
	val isError: Boolean,
	val statusCode: String
)
