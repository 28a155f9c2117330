/*
 * Gives VitalSignsBloodPressureFragment an injector. The module declares a subcomponent for the
 * fragment and binds that subcomponent's factory into the map of injector factories keyed by
 * class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment.VitalSignsBloodPressureFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsBloodPressureFragment() {}

  /**
   * If a component installs this module and another with the same key, the build fails with a
   * duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsBloodPressureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsBloodPressureFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsBloodPressureFragmentSubcomponent extends AndroidInjector<VitalSignsBloodPressureFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsBloodPressureFragment> {}
  }
}
