/*
 * Connects VitalSignsCircumferenceInstepEditFragment to dagger-android injection. The module
 * declares the fragment's subcomponent and binds its factory into the class-keyed map, and
 * injecting the fragment then runs through that factory.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceInstepEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsInstepFragment.VitalSignsCircumferenceInstepEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsInstepFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsInstepFragment() {}

  /**
   * Matching is by exact class, so a subclass of this fragment is not injected through this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsCircumferenceInstepEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsCircumferenceInstepEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsCircumferenceInstepEditFragmentSubcomponent extends AndroidInjector<VitalSignsCircumferenceInstepEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsCircumferenceInstepEditFragment> {}
  }
}
