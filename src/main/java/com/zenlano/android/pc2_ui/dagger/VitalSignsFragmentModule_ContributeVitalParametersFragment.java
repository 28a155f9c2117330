/*
 * Lets VitalParametersFragment receive its dependencies. The fragment's class maps to the factory
 * below, and that factory builds a new subcomponent for one fragment instance on each injection.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalParametersFragment.VitalParametersFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalParametersFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalParametersFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalParametersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalParametersFragmentSubcomponent.Factory builder);

  /**
   * Inherits the parent component's bindings and adds only the fragment instance passed to its
   * factory.
   */
  @Subcomponent
  public interface VitalParametersFragmentSubcomponent extends AndroidInjector<VitalParametersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalParametersFragment> {}
  }
}
