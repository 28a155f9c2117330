/*
 * Injects three fields into a VitalSignListFragment: the child-fragment dispatcher, a
 * ViewModelProvider.Factory and a VitalSignsViewModel instance. The constructor only stores the
 * three providers. injectMembers later fetches one value from each and writes them in declaration
 * order through static setters. The fragment therefore receives both a factory and a ready view
 * model, and other injectors can reuse each setter on its own.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitalSignListFragment_MembersInjector implements MembersInjector<VitalSignListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Provides the factory stored in viewModelFactory, which is separate from the view model that
   * the next provider supplies directly.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the VitalSignsViewModel that is written to the fragment's mainActivityViewModel
   * field.
   */
  private final Provider<VitalSignsViewModel> mainActivityViewModelProvider;

  public VitalSignListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VitalSignsViewModel> mainActivityViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainActivityViewModelProvider = mainActivityViewModelProvider;
  }

  public static MembersInjector<VitalSignListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VitalSignsViewModel> mainActivityViewModelProvider) {
    return new VitalSignListFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, mainActivityViewModelProvider);
  }

  @Override
  public void injectMembers(VitalSignListFragment instance) {
    // The three get() calls happen in this order on every injection, and a provider that throws
    // stops the remaining fields from being set.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainActivityViewModel(instance, mainActivityViewModelProvider.get());
  }

  public static void injectChildFragmentInjector(VitalSignListFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(VitalSignListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMainActivityViewModel(VitalSignListFragment instance,
      VitalSignsViewModel mainActivityViewModel) {
    instance.mainActivityViewModel = mainActivityViewModel;
  }
}
