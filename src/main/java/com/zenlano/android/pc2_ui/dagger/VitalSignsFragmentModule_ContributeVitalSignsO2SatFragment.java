/*
 * Registers, under the VitalSignsO2SatFragment class key, a factory for a subcomponent that
 * injects that fragment's members, so a dagger-android injector can find the factory by the
 * fragment's class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsO2SatFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsO2SatFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsO2SatFragmentSubcomponent extends AndroidInjector<VitalSignsO2SatFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsO2SatFragment> {}
  }
}
