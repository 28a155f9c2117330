/*
 * Injects a VitalSignParametersActivity in the order of its class chain: the Android injector
 * through DaggerAppCompatActivity_MembersInjector, then the view factory and PCState through
 * PCBaseActivity_MembersInjector, and last its own coroutine dispatcher. The four providers are
 * fixed at construction and each is read once per injectMembers call. Using the parent types'
 * static setters keeps the writes for inherited fields in their own injectors instead of repeating
 * them here.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VitalSignParametersActivity_MembersInjector implements MembersInjector<VitalSignParametersActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VitalSignParametersActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<VitalSignParametersActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VitalSignParametersActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, ioDispatcherProvider);
  }

  @Override
  public void injectMembers(VitalSignParametersActivity instance) {
    // The parent-type setters are static and take this activity as the target for fields declared
    // on its parent types.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static void injectIoDispatcher(VitalSignParametersActivity instance,
      CoroutineDispatcher ioDispatcher) {
    // Direct field write with no null check; the field must be at least package-visible.
    instance.ioDispatcher = ioDispatcher;
  }
}
