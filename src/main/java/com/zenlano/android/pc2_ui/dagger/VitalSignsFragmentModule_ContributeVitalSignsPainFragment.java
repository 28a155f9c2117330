/*
 * Registers, under the VitalSignsPainFragment class key, a factory for a subcomponent that injects
 * that fragment's members, so a dagger-android injector can find the factory by the fragment's
 * class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsPainFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsPainFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsPainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsPainFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsPainFragmentSubcomponent extends AndroidInjector<VitalSignsPainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsPainFragment> {}
  }
}
