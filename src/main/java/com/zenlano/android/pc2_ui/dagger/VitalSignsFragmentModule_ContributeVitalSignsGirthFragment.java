/*
 * Lets VitalSignsGirthEditFragment be injected through dagger-android. It declares the fragment's
 * subcomponent and puts that subcomponent's factory into the class-keyed injector map.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsGirthFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsGirthFragment() {}

  /**
   * The key is the exact class, so a fragment that extends VitalSignsGirthEditFragment finds no
   * factory through this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsGirthEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsGirthEditFragmentSubcomponent.Factory builder);

  /**
   * Bindings come from the parent component, plus the fragment given to the factory.
   */
  @Subcomponent
  public interface VitalSignsGirthEditFragmentSubcomponent extends AndroidInjector<VitalSignsGirthEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsGirthEditFragment> {}
  }
}
