/*
 * Dagger factory that produces the Retrofit from NetworkServiceModule, using an OkHttpClient taken
 * from its provider.
 */
package com.zenlano.android.communications.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkServiceModule module;

  private final Provider<OkHttpClient> httpProvider;

  public NetworkServiceModule_ProvideRetrofitFactory(NetworkServiceModule module,
      Provider<OkHttpClient> httpProvider) {
    this.module = module;
    this.httpProvider = httpProvider;
  }

  @Override
  public Retrofit get() {
    // Pulls the client from the provider on every get, so reuse across calls depends on that
    // provider rather than on this factory.
    return provideRetrofit(module, httpProvider.get());
  }

  public static NetworkServiceModule_ProvideRetrofitFactory create(NetworkServiceModule module,
      Provider<OkHttpClient> httpProvider) {
    return new NetworkServiceModule_ProvideRetrofitFactory(module, httpProvider);
  }

  public static Retrofit provideRetrofit(NetworkServiceModule instance, OkHttpClient http) {
    // The static form lets DaggerNetworkServiceComponent call the module directly without a
    // factory instance; a null result from provideRetrofit raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(http));
  }
}
