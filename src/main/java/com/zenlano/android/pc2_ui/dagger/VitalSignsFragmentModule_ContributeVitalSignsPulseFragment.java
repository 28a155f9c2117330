/*
 * Registers, under the VitalSignsPulseFragment class key, a factory for a subcomponent that
 * injects that fragment's members, so a dagger-android injector can find the factory by the
 * fragment's class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsPulseFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsPulseFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsPulseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsPulseFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsPulseFragmentSubcomponent extends AndroidInjector<VitalSignsPulseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsPulseFragment> {}
  }
}
