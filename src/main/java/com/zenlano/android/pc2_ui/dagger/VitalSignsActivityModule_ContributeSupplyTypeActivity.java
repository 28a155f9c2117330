/*
 * Gives SupplyTypeActivity an injector. The subcomponents list lets the parent component build the
 * subcomponent below, and the @Binds method puts its factory in the class-keyed injector map.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeSupplyTypeActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeSupplyTypeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SupplyTypeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SupplyTypeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SupplyTypeActivitySubcomponent extends AndroidInjector<SupplyTypeActivity> {
    /**
     * Dagger implements this factory. Its create call takes the activity instance and returns the
     * subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupplyTypeActivity> {}
  }
}
