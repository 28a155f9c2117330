/*
 * Sets the two injected fields of a VitaSignsLengthFragment once the fragment exists. The injector
 * keeps one provider per field. injectMembers asks each provider for a value at call time and
 * passes it to the matching static setter: the child-fragment dispatcher first, then the view
 * model.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.fragment.app.Fragment;

import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsLengthViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VitaSignsLengthFragment_MembersInjector implements MembersInjector<VitaSignsLengthFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Supplies the view model object itself rather than a factory, so the fragment receives whatever
   * instance this binding hands out.
   */
  private final Provider<VitalSignsLengthViewModel> viewModelProvider;

  public VitaSignsLengthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<VitalSignsLengthViewModel> viewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VitaSignsLengthFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<VitalSignsLengthViewModel> viewModelProvider) {
    return new VitaSignsLengthFragment_MembersInjector(childFragmentInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(VitaSignsLengthFragment instance) {
    // Each get() runs here, at injection time, so the values come from the bindings when the
    // fragment is injected, not when the injector was built.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectChildFragmentInjector(VitaSignsLengthFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModel(VitaSignsLengthFragment instance,
      VitalSignsLengthViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
