/*
 * Gives a VitalSignsProthrombinTimeFragment its child fragment injector and ViewModel factory
 * through Dagger's MembersInjector contract. Two providers are captured at construction. Each call
 * to injectMembers resolves both and stores the results in the fragment's non-private fields, in a
 * fixed order.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsProthrombinTimeFragment_MembersInjector implements MembersInjector<VitalSignsProthrombinTimeFragment> {
  /**
   * Stored once by the constructor and never reassigned, since the field is final.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsProthrombinTimeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the constructor; each call yields a separate injector over the same providers.
   */
  public static MembersInjector<VitalSignsProthrombinTimeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsProthrombinTimeFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsProthrombinTimeFragment instance) {
    // The child fragment injector is set before the factory, so if its get() throws, the factory
    // field is not touched. Repeat calls overwrite both fields.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Static setters write one field from a given value, with no provider lookup.
   */
  public static void injectChildFragmentInjector(VitalSignsProthrombinTimeFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsProthrombinTimeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
