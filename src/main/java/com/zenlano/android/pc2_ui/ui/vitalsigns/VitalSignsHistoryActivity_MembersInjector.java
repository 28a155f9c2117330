/*
 * Injects a VitalSignsHistoryActivity. The Android injector, view factory and PCState go into
 * fields of its parent types through those types' static setters, and the history view model then
 * goes into the activity's viewModel field. Each of the four providers is set once in the
 * constructor and read once per injectMembers call, so injecting two activities calls every get()
 * twice.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsHistoryActivity_MembersInjector implements MembersInjector<VitalSignsHistoryActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<VitalSignsHistoryViewModel> viewModelProvider;

  public VitalSignsHistoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<VitalSignsHistoryViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VitalSignsHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<VitalSignsHistoryViewModel> viewModelProvider) {
    return new VitalSignsHistoryActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(VitalSignsHistoryActivity instance) {
    // Parent-type fields come first, the same order the other vital-sign activity injectors use.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(VitalSignsHistoryActivity instance,
      VitalSignsHistoryViewModel viewModel) {
    // Assigns the field directly, so it must not be private; the value passes through unchecked.
    instance.viewModel = viewModel;
  }
}
