/*
 * Assigns a VitalSignsPpsFragment's childFragmentInjector and viewModelFactory from two stored
 * Dagger providers. Building the object keeps the providers; injectMembers resolves them and sets
 * the fragment's fields directly, so those fields need at least package visibility.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignsPpsFragment_MembersInjector implements MembersInjector<VitalSignsPpsFragment> {
  /**
   * Held unresolved; no value is requested from either provider before injection.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsPpsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as the public constructor, offered as a static entry point.
   */
  public static MembersInjector<VitalSignsPpsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsPpsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsPpsFragment instance) {
    // Each injection calls get() again. Sharing across fragments therefore depends on the binding
    // behind the provider. An exception here leaves viewModelFactory unassigned.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Lets a caller set this single field by hand, without any provider.
   */
  public static void injectChildFragmentInjector(VitalSignsPpsFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignsPpsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
