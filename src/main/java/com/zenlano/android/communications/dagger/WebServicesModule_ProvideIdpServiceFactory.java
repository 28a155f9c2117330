/*
 * Dagger factory that builds an IdpService through WebServicesModule from three dependencies: an
 * OkHttpClient, the IApplication and an ITokenDataSource. Each get resolves all three providers
 * and passes them to the static provideIdpService, which calls the module and rejects a null
 * result.
 */
package com.zenlano.android.communications.dagger;

import com.zenlano.android.communications.token.IdpService;
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;
import com.zenlano.interfaces.IApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideIdpServiceFactory implements Factory<IdpService> {
  private final WebServicesModule module;

  private final Provider<OkHttpClient> httpProvider;

  private final Provider<IApplication> appProvider;

  private final Provider<ITokenDataSource> tokenDataSourceProvider;

  public WebServicesModule_ProvideIdpServiceFactory(WebServicesModule module,
      Provider<OkHttpClient> httpProvider, Provider<IApplication> appProvider,
      Provider<ITokenDataSource> tokenDataSourceProvider) {
    this.module = module;
    this.httpProvider = httpProvider;
    this.appProvider = appProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
  }

  @Override
  public IdpService get() {
    // Providers are resolved left to right: client, then application, then token data source.
    // Every get repeats this, so the factory caches no IdpService.
    return provideIdpService(module, httpProvider.get(), appProvider.get(), tokenDataSourceProvider.get());
  }

  public static WebServicesModule_ProvideIdpServiceFactory create(WebServicesModule module,
      Provider<OkHttpClient> httpProvider, Provider<IApplication> appProvider,
      Provider<ITokenDataSource> tokenDataSourceProvider) {
    return new WebServicesModule_ProvideIdpServiceFactory(module, httpProvider, appProvider, tokenDataSourceProvider);
  }

  public static IdpService provideIdpService(WebServicesModule instance, OkHttpClient http,
      IApplication app, ITokenDataSource tokenDataSource) {
    // The argument order must match the module method's parameters, which are the client, the
    // application and the token data source.
    return Preconditions.checkNotNullFromProvides(instance.provideIdpService(http, app, tokenDataSource));
  }
}
