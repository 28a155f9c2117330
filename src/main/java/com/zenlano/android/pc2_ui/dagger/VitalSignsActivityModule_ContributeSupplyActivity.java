/*
 * Lets SupplyMainActivity be injected through dagger-android. A subcomponent does the injection.
 * Its factory goes into a map keyed by class, where an injection call for the activity looks it
 * up.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeSupplyActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeSupplyActivity() {}

  /**
   * The key matches the exact class only, so a subclass finds no factory here. A second entry with
   * this key in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SupplyMainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SupplyMainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SupplyMainActivitySubcomponent extends AndroidInjector<SupplyMainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupplyMainActivity> {}
  }
}
