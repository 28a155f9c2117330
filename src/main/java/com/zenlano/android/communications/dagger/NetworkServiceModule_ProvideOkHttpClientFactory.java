/*
 * Dagger factory that builds an OkHttpClient from the NetworkServiceModule and a provider of
 * logging interceptors. Each get() asks the provider for an interceptor and passes it to the
 * module's provideOkHttpClient, through a static helper that rejects a null result.
 */
package com.zenlano.android.communications.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkServiceModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  // Only stores the module and provider; nothing is resolved until get() is called.
  public NetworkServiceModule_ProvideOkHttpClientFactory(NetworkServiceModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, loggingProvider.get());
  }

  public static NetworkServiceModule_ProvideOkHttpClientFactory create(NetworkServiceModule module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new NetworkServiceModule_ProvideOkHttpClientFactory(module, loggingProvider);
  }

  // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
  // this helper never hands back null.
  public static OkHttpClient provideOkHttpClient(NetworkServiceModule instance,
      HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(logging));
  }
}
