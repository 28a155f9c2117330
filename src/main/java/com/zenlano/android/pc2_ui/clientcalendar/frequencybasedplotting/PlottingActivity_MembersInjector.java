/*
 * Fills the injected fields of a PlottingActivity from four Dagger providers. injectMembers calls
 * each stored provider once per activity. It writes the Android injector, then the view factory
 * and PC state through the base-activity injectors, and finally the activity's viewModel. That
 * view model is typically built by PlottingViewModel_Factory.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Providers are shared across every activity this injector handles.
 */
public final class PlottingActivity_MembersInjector implements MembersInjector<PlottingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<PlottingViewModel> viewModelProvider;

  /**
   * Stores providers only; none is resolved until injection.
   */
  public PlottingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<PlottingViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PlottingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<PlottingViewModel> viewModelProvider) {
    return new PlottingActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PlottingActivity instance) {
    // Base-class fields are set first and the subclass viewModel last. Each get() result depends
    // on the provider's scope.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static so a component can assign viewModel directly; the value is stored as given, with no
   * null check.
   */
  public static void injectViewModel(PlottingActivity instance, PlottingViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
