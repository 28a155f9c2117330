/*
 * Registers, under the VitalSignsCircumferenceThighEditFragment class key, a factory for a
 * subcomponent that injects that fragment's members, so a dagger-android injector can find the
 * factory by the fragment's class when injecting it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceThighEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsThighFragment.VitalSignsCircumferenceThighEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsThighFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsThighFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsCircumferenceThighEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsCircumferenceThighEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsCircumferenceThighEditFragmentSubcomponent extends AndroidInjector<VitalSignsCircumferenceThighEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsCircumferenceThighEditFragment> {}
  }
}
