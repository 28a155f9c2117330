/*
 * Dagger module that binds the token data source and three web service implementations. The IdP
 * and plotting services share the OkHttpClient bound in NetworkServiceModule, so they carry its
 * logging interceptor. The backup service instead gets a client built here.
 */
package com.zenlano.android.communications.dagger

import com.zenlano.android.communications.backups.BackupService
import com.zenlano.android.communications.backups.BackupServiceImpl
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingServiceImpl
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.communications.token.IdpServiceImpl
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource
import com.zenlano.interfaces.IApplication
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@Module
class WebServicesModule
{
	// Unscoped, so each injection point receives its own OktaTokenDataSource.
	@Provides
	fun provideTokenDataSourceService(): ITokenDataSource = OktaTokenDataSource()

	@Provides
	fun provideIdpService(http: OkHttpClient, app: IApplication, tokenDataSource: ITokenDataSource): IdpService = IdpServiceImpl(http, app, tokenDataSource)

	// Builds a separate client with 40-second connect, read and write timeouts instead of OkHttp's
	// 10-second defaults. This client has no logging interceptor.
	@Provides
	fun provideBackupService(app: IApplication): BackupService = BackupServiceImpl(
		OkHttpClient.Builder()
			.connectTimeout(40, TimeUnit.SECONDS)
			.readTimeout(40, TimeUnit.SECONDS)
			.writeTimeout(40, TimeUnit.SECONDS)
			.build(),
		app
	)

	// The provider name differs from the bound type, so look it up by
	// FrequencyBasedPlottingService.
	@Provides
	fun provideSmartPlottingService(http: OkHttpClient, app: IApplication): FrequencyBasedPlottingService = FrequencyBasedPlottingServiceImpl(http, app)
}
