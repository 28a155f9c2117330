/*
 * Injects a VitalSignsSelectionsActivity. The Android injector, view factory and PCState are
 * written to fields of its parent types through those types' static setters, and the selections
 * view model goes into the activity's own viewModel field. The four providers are stored at
 * construction and never changed; injectMembers reads each once, in that order.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsSelectionsActivity_MembersInjector implements MembersInjector<VitalSignsSelectionsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<VitalSignsSelectionsViewModel> viewModelProvider;

  public VitalSignsSelectionsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<VitalSignsSelectionsViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that forwards the same four providers to the constructor, so an injector from
   * create behaves the same as one from the constructor.
   */
  public static MembersInjector<VitalSignsSelectionsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<VitalSignsSelectionsViewModel> viewModelProvider) {
    return new VitalSignsSelectionsActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(VitalSignsSelectionsActivity instance) {
    // If any get() throws, the fields after it stay unset and the exception reaches the caller of
    // injectMembers.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(VitalSignsSelectionsActivity instance,
      VitalSignsSelectionsViewModel viewModel) {
    // Stores the argument directly with no null check.
    instance.viewModel = viewModel;
  }
}
