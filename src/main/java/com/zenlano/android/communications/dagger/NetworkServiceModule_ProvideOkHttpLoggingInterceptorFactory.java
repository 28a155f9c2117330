/*
 * Dagger factory that supplies the HttpLoggingInterceptor from NetworkServiceModule: get() calls
 * the module's provideOkHttpLoggingInterceptor through a static helper that refuses a null value.
 * As a Factory it can serve as the interceptor Provider that the client factory takes.
 */
package com.zenlano.android.communications.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkServiceModule module;

  public NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory(NetworkServiceModule module) {
    this.module = module;
  }

  // Nothing is cached here; each call returns whatever the module method returns.
  @Override
  public HttpLoggingInterceptor get() {
    return provideOkHttpLoggingInterceptor(module);
  }

  public static NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory create(
      NetworkServiceModule module) {
    return new NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideOkHttpLoggingInterceptor(
      NetworkServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpLoggingInterceptor());
  }
}
