/*
 * Fills the injected fields of a PatientOutcomesFragment after the fragment has been created,
 * rather than through its constructor. A single provider of the child-fragment dispatcher is held.
 * injectMembers pulls one value from it on each call and hands it to the static setter, which
 * callers may also use directly.
 */
package com.zenlano.android.pc2_ui.fragments.patientoutcomes;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PatientOutcomesFragment_MembersInjector implements MembersInjector<PatientOutcomesFragment> {
  /**
   * Queried on every injectMembers call, not when the injector is constructed.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public PatientOutcomesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<PatientOutcomesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new PatientOutcomesFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PatientOutcomesFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  public static void injectChildFragmentInjector(PatientOutcomesFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }
}
