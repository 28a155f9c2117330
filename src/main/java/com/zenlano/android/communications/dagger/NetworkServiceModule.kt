/*
 * Dagger module that builds a chain in which each provider consumes the previous one's product: a
 * logging interceptor, then an OkHttp client, then a Retrofit instance rooted at the CDN service
 * URL with Gson conversion, then the ICDNApi implementation. None of the providers is scoped, so
 * each request for one builds a new instance.
 */
package com.zenlano.android.communications.dagger

import com.zenlano.android.communications.network.ICDNApi
import com.zenlano.business.BasePresenter
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkServiceModule
{
	@Provides
	fun provideOkHttpLoggingInterceptor(): HttpLoggingInterceptor
	{
		val logging = HttpLoggingInterceptor()
		// NONE makes the interceptor pass traffic through without logging anything.
		logging.level = HttpLoggingInterceptor.Level.NONE

		return logging
	}

	@Provides
	fun provideOkHttpClient(logging: HttpLoggingInterceptor) : OkHttpClient
	{
		return OkHttpClient
			.Builder()
			.addInterceptor(logging)
			.build()
	}

	@Provides
	fun provideRetrofit(http: OkHttpClient): Retrofit
	{
		// The base URL is read from the system API each time this provider runs, and Retrofit
		// rejects a base URL that does not end with "/".
		val retrofit = Retrofit.Builder()
			.baseUrl(BasePresenter.getSystemAPI().Application().cdnServiceURL)
			.addConverterFactory(GsonConverterFactory.create())
			.client(http)
			.build()
		return retrofit
	}

	@Provides
	fun provideICDNApi(retrofit: Retrofit) : ICDNApi
	{
		return retrofit.create(ICDNApi::class.java)
	}
}
