/*
 * Injects the fields of a PCBaseActivity in a fixed order. First comes the Android injector
 * inherited from DaggerAppCompatActivity, then the IMVPViewFactory, then the PCState. Each
 * provider is resolved once per injectMembers call. The two static setters expose the per-field
 * writes, so the fields can be filled one at a time.
 */
package com.zenlano.android.pc2_ui.ui.base;

import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PCBaseActivity_MembersInjector implements MembersInjector<PCBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  public PCBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
  }

  public static MembersInjector<PCBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider) {
    return new PCBaseActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider);
  }

  @Override
  public void injectMembers(PCBaseActivity instance) {
    // Superclass injection runs before the subclass fields, so the base-class members exist when
    // viewFactory and pcState are assigned.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
    // PCState is set last. Nothing here reads it, so the order among these two assignments only
    // matters to code in the activity itself.
    injectPcState(instance, pcStateProvider.get());
  }

  /**
   * This is a plain assignment into a field visible to this package; the value is not checked or
   * transformed.
   */
  public static void injectViewFactory(PCBaseActivity instance, IMVPViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }

  public static void injectPcState(PCBaseActivity instance, PCState pcState) {
    instance.pcState = pcState;
  }
}
