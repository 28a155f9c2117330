/*
 * Registers VitalSignsHeadCircumferenceEditFragment for injection. Its class maps to the
 * subcomponent factory bound here, and each factory call yields an injector for the fragment it
 * was given.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsHeadFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsHeadFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsHeadCircumferenceEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsHeadCircumferenceEditFragmentSubcomponent extends AndroidInjector<VitalSignsHeadCircumferenceEditFragment> {
    /**
     * Dagger implements this factory. The parent component can build it because the module lists
     * the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsHeadCircumferenceEditFragment> {}
  }
}
