/*
 * Fills a VitalSignsWeightFragment's childFragmentInjector and viewModelFactory from two Dagger
 * providers. Construction only stores the providers. injectMembers resolves both and writes them
 * into the fragment's fields, which must be visible from this package for the direct assignment.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsWeightFragment_MembersInjector implements MembersInjector<VitalSignsWeightFragment> {
  /**
   * Deferred: the provider is consulted only inside injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsWeightFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as the constructor, as a static method.
   */
  public static MembersInjector<VitalSignsWeightFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsWeightFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsWeightFragment instance) {
    // Repeat injection overwrites both fields with newly fetched values. If this first get()
    // throws, the factory field is not written.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Assigns one field from a given value without going through any provider.
   */
  public static void injectChildFragmentInjector(VitalSignsWeightFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsWeightFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
