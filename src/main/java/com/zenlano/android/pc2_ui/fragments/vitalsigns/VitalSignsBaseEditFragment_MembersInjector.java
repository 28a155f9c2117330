/*
 * Injects a VitalSignsBaseEditFragment in two steps: first the DaggerFragment superclass's
 * injector field, through the library's DaggerFragment_MembersInjector, then this class's
 * vmFactory field. injectVmFactory is public and static so that injectors of subclasses can set
 * the same field, as the blood-sugar and circumference edit injectors do.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class VitalSignsBaseEditFragment_MembersInjector implements MembersInjector<VitalSignsBaseEditFragment> {
  /**
   * Typed over Object rather than Fragment, to match the injector field that DaggerFragment
   * declares.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public VitalSignsBaseEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<VitalSignsBaseEditFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    return new VitalSignsBaseEditFragment_MembersInjector(androidInjectorProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(VitalSignsBaseEditFragment instance) {
    // The superclass field is set first, following the class order from parent to child.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectVmFactory(VitalSignsBaseEditFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
