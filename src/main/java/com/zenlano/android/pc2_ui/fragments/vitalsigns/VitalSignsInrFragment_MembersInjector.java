/*
 * Sets the injected fields of a VitalSignsInrFragment: a child-fragment dispatcher and a
 * ViewModelProvider.Factory. The providers are captured at construction. injectMembers obtains one
 * value from each and writes it through the matching static setter. Those setters can also be
 * called without an injector instance, for example with values built by hand.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsInrFragment_MembersInjector implements MembersInjector<VitalSignsInrFragment> {
  /**
   * Held but not resolved; get() runs only when a fragment is injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsInrFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsInrFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsInrFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsInrFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment must declare it with at least package access.
   */
  public static void injectChildFragmentInjector(VitalSignsInrFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * The factory is stored as passed, null included.
   */
  public static void injectViewModelFactory(VitalSignsInrFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
