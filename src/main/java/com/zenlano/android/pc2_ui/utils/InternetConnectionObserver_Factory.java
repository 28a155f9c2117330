/*
 * Supplies InternetConnectionObserver instances from a ConnectivityCheckerProvider provider and a
 * CoroutineDispatcher provider. get() fetches one of each and builds the observer through
 * newInstance. create is only a static route to the constructor.
 */
package com.zenlano.android.pc2_ui.utils;

import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InternetConnectionObserver_Factory implements Factory<InternetConnectionObserver> {
  private final Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public InternetConnectionObserver_Factory(
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * The field connectivityCheckerProvider is itself a Provider, so its get() returns a
   * ConnectivityCheckerProvider object, and that object is what the observer receives.
   */
  @Override
  public InternetConnectionObserver get() {
    return newInstance(connectivityCheckerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static InternetConnectionObserver_Factory create(
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new InternetConnectionObserver_Factory(connectivityCheckerProvider, coroutineDispatcherProvider);
  }

  /**
   * Passes both values straight to the constructor with no provider lookups, so a caller can build
   * an observer with a dispatcher it chose directly.
   */
  public static InternetConnectionObserver newInstance(
      ConnectivityCheckerProvider connectivityCheckerProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new InternetConnectionObserver(connectivityCheckerProvider, coroutineDispatcher);
  }
}
