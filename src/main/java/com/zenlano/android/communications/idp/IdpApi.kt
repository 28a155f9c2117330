/*
 * Retrofit interface with a single GET "ping" call against a fixed IdP base URL. The companion
 * factory builds its own OkHttp client and Retrofit instance rather than using the Dagger-provided
 * ones, and its interceptor is set to log nothing.
 */
package com.zenlano.android.communications.idp

import kotlin.Unit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface IdpApi
{
	// The relative path resolves under the base URL's trailing "/idp/" segment, giving
	// ".../idp/ping".
	@GET("ping")
	suspend fun pingServer(): Response<Unit>

	companion object
	{
		private const val IDP_BASE_URL: String = "https://login.vendor.example/idp/"

		// JvmStatic lets Java callers invoke IdpApi.provideApi() without going through Companion.
		@JvmStatic
		fun provideApi(): IdpApi
		{
			val okHttpClient = OkHttpClient.Builder()
				.addInterceptor(provideOkHttpLoggingInterceptor())
				.build()

			return Retrofit.Builder()
				.baseUrl(IDP_BASE_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.client(okHttpClient)
				.build()
				.create(IdpApi::class.java)
		}

		private fun provideOkHttpLoggingInterceptor(): HttpLoggingInterceptor
		{
			return HttpLoggingInterceptor().apply {
				level = HttpLoggingInterceptor.Level.NONE
			}
		}
	}
}
