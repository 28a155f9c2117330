/*
 * Sets the injected fields of an InitialScreenFragment from four providers kept since
 * construction. injectMembers runs the DaggerFragment base step for the Android injector first,
 * then sets the fragment's own view factory, system API and settings fields, in that order. Each
 * static inject method assigns one field and can be called alone by code that already holds the
 * value.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement;

import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISystemAPI;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class InitialScreenFragment_MembersInjector implements MembersInjector<InitialScreenFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Each field holds a provider rather than a value, so every injectMembers call fetches its
   * results from get() at that moment. Whether those are new objects depends on the binding behind
   * the provider.
   */
  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<ISystemAPI> systemAPIProvider;

  private final Provider<ISettings> settingsProvider;

  public InitialScreenFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<ISystemAPI> systemAPIProvider,
      Provider<ISettings> settingsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.systemAPIProvider = systemAPIProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<InitialScreenFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<ISystemAPI> systemAPIProvider,
      Provider<ISettings> settingsProvider) {
    return new InitialScreenFragment_MembersInjector(androidInjectorProvider, viewFactoryProvider, systemAPIProvider, settingsProvider);
  }

  @Override
  public void injectMembers(InitialScreenFragment instance) {
    // The superclass field goes first, so the DaggerFragment part is set before the subclass
    // fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
    injectSystemAPI(instance, systemAPIProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * The field is assigned directly, so it must be visible from this package. The value is stored
   * as given.
   */
  public static void injectViewFactory(InitialScreenFragment instance, IMVPViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectSystemAPI(InitialScreenFragment instance, ISystemAPI systemAPI) {
    instance.systemAPI = systemAPI;
  }

  public static void injectSettings(InitialScreenFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
