/*
 * Registers VitalSignsNyhaCardFragment with dagger-android. Its class maps to the subcomponent
 * factory bound here, and each injection of the fragment creates a subcomponent for that instance.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment() {}

  /**
   * The map stores the factory under a wildcard type, so this class key alone decides which
   * fragment it serves.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsNyhaCardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsNyhaCardFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsNyhaCardFragmentSubcomponent extends AndroidInjector<VitalSignsNyhaCardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsNyhaCardFragment> {}
  }
}
