/*
 * Declares the subcomponent that injects SupplyFilterActivity. It binds that subcomponent's
 * factory into the injector map under the activity's class, which is how
 * DispatchingAndroidInjector finds it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.class)
public abstract class SupplyFilterActivityModule_ContributeSupplyFilterActivity {
  /**
   * The private constructor keeps the class from being instantiated.
   */
  private SupplyFilterActivityModule_ContributeSupplyFilterActivity() {}

  /**
   * The bound factory takes no arguments beyond the activity to inject.
   */
  @Binds
  @IntoMap
  @ClassKey(SupplyFilterActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SupplyFilterActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SupplyFilterActivitySubcomponent extends AndroidInjector<SupplyFilterActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupplyFilterActivity> {}
  }
}
