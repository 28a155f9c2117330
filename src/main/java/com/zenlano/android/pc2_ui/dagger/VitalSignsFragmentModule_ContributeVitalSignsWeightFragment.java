/*
 * Registers, under the VitalSignsWeightFragment class key, a factory for a subcomponent that
 * injects that fragment's members, so a dagger-android injector can find the factory by the
 * fragment's class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsWeightFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsWeightFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsWeightFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsWeightFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsWeightFragmentSubcomponent extends AndroidInjector<VitalSignsWeightFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsWeightFragment> {}
  }
}
