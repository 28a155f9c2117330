/*
 * Injects the child fragment injector and ViewModel factory fields of a
 * VitalSignsRespirationsFragment. The constructor or create keeps two providers; injectMembers
 * then resolves each and writes the results directly into the fragment, so its fields must be
 * reachable from this package.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsRespirationsFragment_MembersInjector implements MembersInjector<VitalSignsRespirationsFragment> {
  /**
   * Final and set once; values are only drawn from it when a fragment is injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsRespirationsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Produces a new injector over the given providers, identical to calling the constructor.
   */
  public static MembersInjector<VitalSignsRespirationsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsRespirationsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsRespirationsFragment instance) {
    // Values are fetched anew on each call and overwrite whatever the fragment held. The factory
    // is assigned only after the first get() succeeds.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Writes one field from a caller-supplied value, bypassing both stored providers.
   */
  public static void injectChildFragmentInjector(VitalSignsRespirationsFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsRespirationsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
