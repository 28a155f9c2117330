/*
 * Supplies IdpRepository instances through Dagger's Factory interface from two providers, one for
 * IdpApi and one for a CoroutineDispatcher. On every call, get resolves the API provider and then
 * the dispatcher provider, and hands both to newInstance, which constructs a new repository.
 * create only wraps the providers and does not resolve them.
 */
package com.zenlano.android.communications.idp;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdpRepository_Factory implements Factory<IdpRepository> {
  private final Provider<IdpApi> idpApiProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public IdpRepository_Factory(Provider<IdpApi> idpApiProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.idpApiProvider = idpApiProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public IdpRepository get() {
    return newInstance(idpApiProvider.get(), coroutineDispatcherProvider.get());
  }

  public static IdpRepository_Factory create(Provider<IdpApi> idpApiProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new IdpRepository_Factory(idpApiProvider, coroutineDispatcherProvider);
  }

  // Whatever dispatcher the provider yields is passed in as io; this method does not check its
  // type or its value.
  public static IdpRepository newInstance(IdpApi idpApi, CoroutineDispatcher io) {
    return new IdpRepository(idpApi, io);
  }
}
