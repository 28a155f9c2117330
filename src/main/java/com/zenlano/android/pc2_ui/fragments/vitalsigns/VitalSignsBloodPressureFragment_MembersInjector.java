/*
 * Sets the child-fragment dispatcher and the ViewModelProvider.Factory on a
 * VitalSignsBloodPressureFragment after it is constructed. The two providers are held from create
 * or the constructor until injectMembers runs. That method fetches one value from each and assigns
 * them through the static setters below, which can also be invoked directly.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsBloodPressureFragment_MembersInjector implements MembersInjector<VitalSignsBloodPressureFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Holds the source of the factory the fragment uses for its view models; nothing is fetched from
   * it until injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsBloodPressureFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsBloodPressureFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsBloodPressureFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsBloodPressureFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectChildFragmentInjector(VitalSignsBloodPressureFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Writes straight into the fragment's field, which must be visible from this package, and stores
   * the value as given, null included.
   */
  public static void injectViewModelFactory(VitalSignsBloodPressureFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
