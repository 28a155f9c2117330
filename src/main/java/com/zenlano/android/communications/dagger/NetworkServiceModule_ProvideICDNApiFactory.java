/*
 * Dagger factory that produces ICDNApi from NetworkServiceModule, pulling a Retrofit from its
 * provider on each get.
 */
package com.zenlano.android.communications.dagger;

import com.zenlano.android.communications.network.ICDNApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkServiceModule_ProvideICDNApiFactory implements Factory<ICDNApi> {
  private final NetworkServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkServiceModule_ProvideICDNApiFactory(NetworkServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ICDNApi get() {
    // A Retrofit is requested from the provider every time, so whether one instance is shared
    // depends entirely on the supplied provider.
    return provideICDNApi(module, retrofitProvider.get());
  }

  public static NetworkServiceModule_ProvideICDNApiFactory create(NetworkServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkServiceModule_ProvideICDNApiFactory(module, retrofitProvider);
  }

  public static ICDNApi provideICDNApi(NetworkServiceModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module's provideICDNApi returns null, so a null API
    // never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideICDNApi(retrofit));
  }
}
