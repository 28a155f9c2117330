/*
 * Supplies dagger-android with an injector for VitalSignsInrFragment. A lookup by the fragment's
 * class returns the factory bound below, and the subcomponent it creates injects the fragment.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsInrFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsInrFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsInrFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsInrFragmentSubcomponent.Factory builder);

  /**
   * Only the fragment instance is added to this subcomponent; other dependencies come from the
   * parent component.
   */
  @Subcomponent
  public interface VitalSignsInrFragmentSubcomponent extends AndroidInjector<VitalSignsInrFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsInrFragment> {}
  }
}
