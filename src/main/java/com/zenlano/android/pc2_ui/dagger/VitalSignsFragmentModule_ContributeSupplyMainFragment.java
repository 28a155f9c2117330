/*
 * Registers SupplyFragment with dagger-android. A lookup by the fragment's class in the
 * injector-factory map returns the factory bound below, which creates a subcomponent that injects
 * that fragment.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeSupplyMainFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeSupplyMainFragment() {}

  /**
   * Keyed by SupplyFragment exactly. A second entry for this key anywhere in the component fails
   * the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SupplyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SupplyFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SupplyFragmentSubcomponent extends AndroidInjector<SupplyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupplyFragment> {}
  }
}
