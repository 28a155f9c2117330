/*
 * Injects a SupplyFilterActivity in three layers. First the Android injector through the
 * DaggerAppCompatActivity base injector, then the view factory and PCState through the
 * PCBaseActivity injector, then the SupplyFilterViewModel field declared on this activity. The
 * four providers are stored at construction, and each is asked for a value once per injectMembers
 * call.
 */
package com.zenlano.android.pc2_ui.ui.supplies;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SupplyFilterActivity_MembersInjector implements MembersInjector<SupplyFilterActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<SupplyFilterViewModel> viewModelProvider;

  public SupplyFilterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<SupplyFilterViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * This static factory does the same as calling the constructor. It returns the MembersInjector
   * interface, so callers don't depend on this class.
   */
  public static MembersInjector<SupplyFilterActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<SupplyFilterViewModel> viewModelProvider) {
    return new SupplyFilterActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SupplyFilterActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The base-activity fields are set before the subclass field, in the same order used for the
    // other activities that share that base.
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the view model directly, so the field on the activity must be reachable from this
   * package.
   */
  public static void injectViewModel(SupplyFilterActivity instance,
      SupplyFilterViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
