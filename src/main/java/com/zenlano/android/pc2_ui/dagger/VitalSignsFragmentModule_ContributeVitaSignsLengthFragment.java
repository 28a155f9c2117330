/*
 * Provides injection for VitaSignsLengthFragment by naming its subcomponent in the module and
 * mapping the fragment's class to that subcomponent's factory.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitaSignsLengthFragment.VitaSignsLengthFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitaSignsLengthFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitaSignsLengthFragment() {}

  /**
   * The map holds factories of any type, so entries are told apart only by this class key. A
   * subclass of the fragment is not matched.
   */
  @Binds
  @IntoMap
  @ClassKey(VitaSignsLengthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitaSignsLengthFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitaSignsLengthFragmentSubcomponent extends AndroidInjector<VitaSignsLengthFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitaSignsLengthFragment> {}
  }
}
