/*
 * Injects a VitalSignsGirthEditFragment with two fields. Unlike the blood-sugar and circumference
 * edit injectors, it sets childFragmentInjector and viewModelFactory itself and makes no call to
 * VitalSignsBaseEditFragment_MembersInjector or DaggerFragment_MembersInjector. Both providers are
 * read when injectMembers runs, and their results are passed to the static setters.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsGirthEditFragment_MembersInjector implements MembersInjector<VitalSignsGirthEditFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Source of the fragment's ViewModelProvider.Factory, fetched once per injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsGirthEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsGirthEditFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsGirthEditFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsGirthEditFragment instance) {
    // The dispatcher field is set first and the factory second; neither setter depends on the
    // other, so the order matters only if a provider has side effects.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectChildFragmentInjector(VitalSignsGirthEditFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * A plain field assignment, which works because the field is reachable from this package.
   */
  public static void injectViewModelFactory(VitalSignsGirthEditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
