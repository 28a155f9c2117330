/*
 * Fills a VitalSignsCircumferenceEditFragment's injected fields from the top of its hierarchy
 * down. The DaggerFragment injector field is set through the library's
 * DaggerFragment_MembersInjector, and vmFactory through
 * VitalSignsBaseEditFragment_MembersInjector. viewModelFactory is set directly here. Each of the
 * three fields has its own provider, and all of them are read at injection time rather than when
 * the injector is built.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsCircumferenceEditFragment_MembersInjector implements MembersInjector<VitalSignsCircumferenceEditFragment> {
  /**
   * Matches the Object-typed injector field on DaggerFragment, not a Fragment-typed one.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  /**
   * A second, independent factory provider with the same type as vmFactoryProvider, so passing the
   * two to the constructor in swapped order would still compile.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VitalSignsCircumferenceEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VitalSignsCircumferenceEditFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VitalSignsCircumferenceEditFragment_MembersInjector(androidInjectorProvider, vmFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsCircumferenceEditFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Reuses the parent injector's setter, so the vmFactory field is assigned in one place only.
    VitalSignsBaseEditFragment_MembersInjector.injectVmFactory(instance, vmFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VitalSignsCircumferenceEditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
