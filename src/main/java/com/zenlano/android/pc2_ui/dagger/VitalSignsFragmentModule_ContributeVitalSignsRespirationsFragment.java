/*
 * Registers, under the VitalSignsRespirationsFragment class key, a factory for a subcomponent that
 * injects that fragment's members, so a dagger-android injector can find the factory by the
 * fragment's class when injecting it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsRespirationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsRespirationsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsRespirationsFragmentSubcomponent extends AndroidInjector<VitalSignsRespirationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsRespirationsFragment> {}
  }
}
