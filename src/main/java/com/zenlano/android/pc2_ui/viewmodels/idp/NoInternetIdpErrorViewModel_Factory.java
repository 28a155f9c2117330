/*
 * Supplies NoInternetIdpErrorViewModel instances from three providers: an
 * InternetConnectionObserver, a ConnectivityCheckerProvider and a CoroutineDispatcher. get() reads
 * each provider once, in that order, and hands the values to newInstance, which calls the
 * constructor. Nothing is cached, so each view model gets whatever the providers return at that
 * moment.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp;

import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NoInternetIdpErrorViewModel_Factory implements Factory<NoInternetIdpErrorViewModel> {
  private final Provider<InternetConnectionObserver> internetConnectionObserverProvider;

  private final Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Keeps the three providers as given. A null one is not caught here and shows up only as a
   * NullPointerException on the first get().
   */
  public NoInternetIdpErrorViewModel_Factory(
      Provider<InternetConnectionObserver> internetConnectionObserverProvider,
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.internetConnectionObserverProvider = internetConnectionObserverProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public NoInternetIdpErrorViewModel get() {
    return newInstance(internetConnectionObserverProvider.get(), connectivityCheckerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static NoInternetIdpErrorViewModel_Factory create(
      Provider<InternetConnectionObserver> internetConnectionObserverProvider,
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new NoInternetIdpErrorViewModel_Factory(internetConnectionObserverProvider, connectivityCheckerProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes ready values instead of providers and forwards them unchanged and in the same order to
   * the constructor.
   */
  public static NoInternetIdpErrorViewModel newInstance(
      InternetConnectionObserver internetConnectionObserver,
      ConnectivityCheckerProvider connectivityCheckerProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new NoInternetIdpErrorViewModel(internetConnectionObserver, connectivityCheckerProvider, coroutineDispatcher);
  }
}
