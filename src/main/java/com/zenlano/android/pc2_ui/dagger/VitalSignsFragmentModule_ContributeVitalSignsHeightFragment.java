/*
 * Makes VitalSignsHeightFragment injectable. The module names a subcomponent for the fragment and
 * files its factory in the injector map under the fragment's class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsHeightFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsHeightFragment() {}

  /**
   * If one component has two entries with this class key, the Dagger build fails; one does not
   * replace the other.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsHeightFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsHeightFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsHeightFragmentSubcomponent extends AndroidInjector<VitalSignsHeightFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsHeightFragment> {}
  }
}
