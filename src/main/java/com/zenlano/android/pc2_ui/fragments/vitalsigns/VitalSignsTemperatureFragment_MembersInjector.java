/*
 * Sets a VitalSignsTemperatureFragment's child fragment injector and ViewModel factory from Dagger
 * providers. Providers are stored when this injector is constructed, and each injectMembers call
 * resolves them and assigns the two values straight into the fragment's non-private fields, child
 * injector first.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsTemperatureFragment_MembersInjector implements MembersInjector<VitalSignsTemperatureFragment> {
  /**
   * Kept unresolved until injection, so building this object requests no value.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsTemperatureFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that just delegates to the constructor.
   */
  public static MembersInjector<VitalSignsTemperatureFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsTemperatureFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsTemperatureFragment instance) {
    // Each call asks both providers again; whether different fragments share an instance depends
    // on the provider's binding. An exception here leaves viewModelFactory unassigned.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Single-field setters that take a value directly instead of a provider.
   */
  public static void injectChildFragmentInjector(VitalSignsTemperatureFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsTemperatureFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
