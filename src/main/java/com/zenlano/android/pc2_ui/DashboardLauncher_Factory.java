/*
 * Dagger factory for DashboardLauncher, which needs an IMVPViewFactory, a SettingsDataSource and
 * two CoroutineDispatcher values. Each get call reads all four providers in parameter order and
 * builds a new launcher through newInstance. create and newInstance are static forms for building
 * the factory or the launcher directly.
 */
package com.zenlano.android.pc2_ui;

import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.interfaces.SettingsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardLauncher_Factory implements Factory<DashboardLauncher> {
  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  // The two dispatcher providers share one type and are told apart only by position: the io
  // provider comes third and the main provider fourth. Swapping them in a call still compiles, but
  // the launcher would then receive its dispatchers the wrong way round.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DashboardLauncher_Factory(Provider<IMVPViewFactory> viewFactoryProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.viewFactoryProvider = viewFactoryProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DashboardLauncher get() {
    // The providers are read on each call, so every get returns a separate DashboardLauncher.
    return newInstance(viewFactoryProvider.get(), settingsDataSourceProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static DashboardLauncher_Factory create(Provider<IMVPViewFactory> viewFactoryProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DashboardLauncher_Factory(viewFactoryProvider, settingsDataSourceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static DashboardLauncher newInstance(IMVPViewFactory viewFactory,
      SettingsDataSource settingsDataSource, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher) {
    return new DashboardLauncher(viewFactory, settingsDataSource, ioDispatcher, mainDispatcher);
  }
}
