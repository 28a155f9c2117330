/*
 * Registers, under the VitalSignsTemperatureFragment class key, a factory for a subcomponent that
 * injects that fragment's members, so a dagger-android injector can find the factory by the
 * fragment's class when injecting it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsTemperatureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsTemperatureFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsTemperatureFragmentSubcomponent extends AndroidInjector<VitalSignsTemperatureFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsTemperatureFragment> {}
  }
}
