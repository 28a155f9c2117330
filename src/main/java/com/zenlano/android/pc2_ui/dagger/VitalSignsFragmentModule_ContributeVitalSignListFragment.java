/*
 * Sets up dagger-android injection for VitalSignListFragment. It pairs the fragment's class with a
 * subcomponent factory in the injector map, so the fragment can be injected by class lookup.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets the component that installs this module create its factory.
 * Without it, the binding below has nothing to bind from.
 */
@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignListFragment.VitalSignListFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignListFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignListFragmentSubcomponent extends AndroidInjector<VitalSignListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignListFragment> {}
  }
}
