/*
 * Registers VitalSignsHistoryActivity for dagger-android injection by placing its subcomponent
 * factory in the map keyed by class. Injecting the activity then finds and runs that subcomponent.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here is what lets the installing component create the factory that the
 * binding below maps. Without it, that factory could not be provided.
 */
@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeVitalSignsHistoryActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeVitalSignsHistoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsHistoryActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsHistoryActivitySubcomponent extends AndroidInjector<VitalSignsHistoryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsHistoryActivity> {}
  }
}
