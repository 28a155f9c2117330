/*
 * Sets a SupplyFragment's two injected fields straight from their providers: a dispatching
 * injector for child fragments and a ViewModelProvider.Factory. No base-class injector is called,
 * so injectMembers fills only these two fields.
 */
package com.zenlano.android.pc2_ui.ui.supplies;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SupplyFragment_MembersInjector implements MembersInjector<SupplyFragment> {
  /**
   * This injector is typed to Fragment rather than Object, so it can only dispatch injection for
   * Fragment instances.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SupplyFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SupplyFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SupplyFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SupplyFragment instance) {
    // The two assignments are independent, and each takes whatever its provider returns at this
    // call.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectChildFragmentInjector(SupplyFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * It is static so a caller already holding a factory can set this field alone. The factory is
   * stored as given.
   */
  public static void injectViewModelFactory(SupplyFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
