/*
 * Injects a VitalSignsBloodSugarEditFragment across its class hierarchy. injectMembers first sets
 * the DaggerFragment injector, then sets the vmFactory field through
 * VitalSignsBaseEditFragment_MembersInjector, and finally sets this class's own viewModelFactory
 * field. Two separate ViewModelProvider.Factory providers are kept, one per field, so the two
 * fields can hold different factories if the bindings differ.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsBloodSugarEditFragment_MembersInjector implements MembersInjector<VitalSignsBloodSugarEditFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Feeds the vmFactory field declared for VitalSignsBaseEditFragment.
   */
  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  /**
   * Feeds viewModelFactory, which is set on this fragment after vmFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsBloodSugarEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsBloodSugarEditFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsBloodSugarEditFragment_MembersInjector(androidInjectorProvider, vmFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsBloodSugarEditFragment instance) {
    // Parent fields come first, and they are set by reusing the static setters of the parent
    // injectors instead of being assigned here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, vmFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is the only field set by a setter of this class.
   */
  public static void injectViewModelFactory(VitalSignsBloodSugarEditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
