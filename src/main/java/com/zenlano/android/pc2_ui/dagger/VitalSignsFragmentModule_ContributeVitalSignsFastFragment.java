/*
 * Provides the injector for VitalSignsFastFragment. The fragment's class keys the factory bound
 * below, which builds a subcomponent that injects one fragment instance per call.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsFastFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsFastFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsFastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsFastFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsFastFragmentSubcomponent extends AndroidInjector<VitalSignsFastFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsFastFragment> {}
  }
}
