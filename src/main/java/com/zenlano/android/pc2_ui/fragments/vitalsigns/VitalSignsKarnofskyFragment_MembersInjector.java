/*
 * Fills the two injectable fields of a VitalSignsKarnofskyFragment, its child fragment injector
 * and its ViewModel factory, from Dagger providers held here. The providers are captured first;
 * injectMembers later reads one value from each and writes it straight into the fragment, whose
 * fields therefore cannot be private.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsKarnofskyFragment_MembersInjector implements MembersInjector<VitalSignsKarnofskyFragment> {
  /**
   * Kept as a provider rather than a value, so nothing is fetched until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsKarnofskyFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsKarnofskyFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsKarnofskyFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsKarnofskyFragment instance) {
    // get() runs again on every call, so whether fragments share an instance depends on how the
    // provider is bound. If this get() throws, viewModelFactory is left unset.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Sets one field directly from a value the caller already has, with no injector instance or
   * provider involved.
   */
  public static void injectChildFragmentInjector(VitalSignsKarnofskyFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsKarnofskyFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
