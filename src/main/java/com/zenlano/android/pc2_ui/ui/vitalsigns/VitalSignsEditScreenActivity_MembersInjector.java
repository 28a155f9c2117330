/*
 * Injects a VitalSignsEditScreenActivity with six values from providers fixed at construction.
 * Three go into fields of its parent types through DaggerAppCompatActivity_MembersInjector and
 * PCBaseActivity_MembersInjector, and three go into its own fields through the static setters
 * below. injectMembers reads every provider once per call and fills the parent-type fields first.
 * The activity receives both a ViewModelProvider.Factory and a ready
 * VitalSignsEditScreenViewModel, so both fields are set after injection.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsEditScreenActivity_MembersInjector implements MembersInjector<VitalSignsEditScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  /**
   * Both this factory and the view model provider below are kept; injection fills both fields, and
   * nothing here ties the injected view model to the factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VitalSignsEditScreenViewModel> viewModelProvider;

  /**
   * Typed to Fragment, separate from the Object-typed androidInjectorProvider used for the
   * activity's inherited injector field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public VitalSignsEditScreenActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VitalSignsEditScreenViewModel> viewModelProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<VitalSignsEditScreenActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VitalSignsEditScreenViewModel> viewModelProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new VitalSignsEditScreenActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, viewModelFactoryProvider, viewModelProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(VitalSignsEditScreenActivity instance) {
    // Parent-type fields come first, then viewModelFactory, viewModel and
    // dispatchingAndroidInjector; each get() is called once here, so whether an instance is fresh
    // or shared depends only on its binding.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectViewModelFactory(VitalSignsEditScreenActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModel(VitalSignsEditScreenActivity instance,
      VitalSignsEditScreenViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectDispatchingAndroidInjector(VitalSignsEditScreenActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Stores the argument without a null check; like the other setters it is static, so it can be
    // called without an injector instance.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
