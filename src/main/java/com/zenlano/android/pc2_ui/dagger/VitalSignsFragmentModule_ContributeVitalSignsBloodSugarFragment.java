/*
 * Makes VitalSignsBloodSugarEditFragment injectable by class lookup. Its class maps to the factory
 * bound below, and the subcomponent that factory creates fills the fragment's injected fields and
 * methods.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment.VitalSignsBloodSugarEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsBloodSugarFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsBloodSugarEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsBloodSugarEditFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed, so the subcomponent holds only the fragment instance and what it
   * inherits from its parent.
   */
  @Subcomponent
  public interface VitalSignsBloodSugarEditFragmentSubcomponent extends AndroidInjector<VitalSignsBloodSugarEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsBloodSugarEditFragment> {}
  }
}
