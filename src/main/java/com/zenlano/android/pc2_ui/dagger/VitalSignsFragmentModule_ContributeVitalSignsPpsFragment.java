/*
 * Registers, under the VitalSignsPpsFragment class key, a factory for a subcomponent that injects
 * that fragment's members, so a dagger-android injector can find the factory by the fragment's
 * class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsPpsFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsPpsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsPpsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsPpsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsPpsFragmentSubcomponent extends AndroidInjector<VitalSignsPpsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsPpsFragment> {}
  }
}
