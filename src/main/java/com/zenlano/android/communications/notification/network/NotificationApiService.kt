package com.zenlano.android.communications.notification.network

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * An interface which contains Retrofit calls for notification
 */
interface NotificationApiService {

	/**
	 * Method to register web API calls
	 * @param headers
	 * @param connectionType
	 * @param connectionId
	 */
	@GET("v1/Registration/Connect")
	fun registerWebAPI(
		@HeaderMap headers: Map<String, String>,
		@Query("connectionType") connectionType: String?,
		@Query("connectionId") connectionId: String?
	): Call<NotificationResponseWebService>

	/**
	 * Method to unregister web API calls
	 * @param headers
	 * @param connectionType
	 * @param connectionId
	 */
	@GET("v1/Registration/Disconnect")
	suspend fun unRegisterWebAPI(
		@HeaderMap headers: Map<String, String>,
		@Query("connectionType") connectionType: String?,
		@Query("connectionId") connectionId: String?
	): Response<NotificationResponseWebService>
}
