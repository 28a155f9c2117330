/*
 * Registers VitalSignsCircumferenceCalfEditFragment with dagger-android. A request to inject that
 * fragment looks up its class in the injector-factory map and uses the subcomponent factory bound
 * here.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceCalfEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsCalfFragment.VitalSignsCircumferenceCalfEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsCalfFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsCalfFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsCircumferenceCalfEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsCircumferenceCalfEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsCircumferenceCalfEditFragmentSubcomponent extends AndroidInjector<VitalSignsCircumferenceCalfEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsCircumferenceCalfEditFragment> {}
  }
}
