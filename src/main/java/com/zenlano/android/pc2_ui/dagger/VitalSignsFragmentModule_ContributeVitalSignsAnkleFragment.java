/*
 * Registers VitalSignsCircumferenceAnkleEditFragment for injection. The fragment's class keys an
 * entry in the injector-factory map whose value is this module's subcomponent factory, and that
 * subcomponent injects the fragment passed to it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceAnkleEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment.VitalSignsCircumferenceAnkleEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsAnkleFragment() {}

  /**
   * Only an instance whose runtime class is exactly this fragment matches. Subclasses need an
   * entry of their own.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsCircumferenceAnkleEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsCircumferenceAnkleEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsCircumferenceAnkleEditFragmentSubcomponent extends AndroidInjector<VitalSignsCircumferenceAnkleEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsCircumferenceAnkleEditFragment> {}
  }
}
