package com.zenlano.android.communications.notification.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A singleton Retrofit instance to use in code for service calls
 */
object RetrofitInstance {
	/**
	 * Base URL for the notification service calls
	 */
	var BASE_URL:String = ""
	private fun getClient(): OkHttpClient {
		val loggingInterceptor = HttpLoggingInterceptor()
		// set your desired log level
		loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
		return OkHttpClient.Builder()
			.addInterceptor(loggingInterceptor)
			.build()
	}
	internal fun retrofit(): Retrofit {
		return Retrofit.Builder()
			.baseUrl(BASE_URL)
			.client(getClient())
			.addConverterFactory(GsonConverterFactory.create())
			.build()
	}

	/**
	 * Method to set the base URL for the service calls
	 */
	fun setUrl(mBaseURL: String) {
		BASE_URL = mBaseURL
	}
	/**
	 * Lazily created notification API service
	 */
	val RETROFIT_SERVICE_NOTIFICATION: NotificationApiService by lazy{
		// Created on first access using the BASE_URL set at that moment, so setUrl must run first.
		// Later setUrl calls do not change this service. Retrofit requires the base URL to end in
		// "/".
		retrofit().create(NotificationApiService::class.java)
	}
}
