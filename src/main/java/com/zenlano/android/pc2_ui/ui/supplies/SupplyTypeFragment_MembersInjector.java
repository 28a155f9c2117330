/*
 * Fills the two injectable fields of a SupplyTypeFragment from providers stored at construction.
 * injectMembers reads one value from each provider and passes it to a static setter that writes
 * the field directly. The setters can also be called alone with ready values, bypassing the
 * providers.
 */
package com.zenlano.android.pc2_ui.ui.supplies;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SupplyTypeFragment_MembersInjector implements MembersInjector<SupplyTypeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SupplyTypeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SupplyTypeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SupplyTypeFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SupplyTypeFragment instance) {
    // Each injectMembers call invokes get() once per provider, so whether two fragments share an
    // object depends on the provider's binding, not on this class.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectChildFragmentInjector(SupplyTypeFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    // Writes the field directly, so it must not be private; a null argument is stored as is.
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(SupplyTypeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
