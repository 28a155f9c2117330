/*
 * Wires VitalSignsCircumferenceArmEditFragment into dagger-android. The factory bound below is
 * found by the fragment's class when injection is requested, and it creates the subcomponent that
 * injects the fragment.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceArmEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsArmFragment.VitalSignsCircumferenceArmEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsArmFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsArmFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsCircumferenceArmEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsCircumferenceArmEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsCircumferenceArmEditFragmentSubcomponent extends AndroidInjector<VitalSignsCircumferenceArmEditFragment> {
    /**
     * Each create call takes one fragment and returns a new injector for it. Dagger writes the
     * implementation.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsCircumferenceArmEditFragment> {}
  }
}
