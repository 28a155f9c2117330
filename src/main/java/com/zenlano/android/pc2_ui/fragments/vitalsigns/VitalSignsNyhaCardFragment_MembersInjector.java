/*
 * Injects a VitalSignsNyhaCardFragment's child fragment injector and ViewModel factory through
 * Dagger's MembersInjector interface. The constructor or create stores one provider per field.
 * Each injectMembers call then resolves both providers and assigns the results to the fragment's
 * non-private fields.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsNyhaCardFragment_MembersInjector implements MembersInjector<VitalSignsNyhaCardFragment> {
  /**
   * Provider fields are final and set once in the constructor; the values they yield are only
   * requested at injection time.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsNyhaCardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsNyhaCardFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsNyhaCardFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsNyhaCardFragment instance) {
    // The child fragment injector is assigned before the factory. A failure in the first get()
    // means neither field is written.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * The two static setters each write a single field from a ready value and skip the providers.
   */
  public static void injectChildFragmentInjector(VitalSignsNyhaCardFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsNyhaCardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
