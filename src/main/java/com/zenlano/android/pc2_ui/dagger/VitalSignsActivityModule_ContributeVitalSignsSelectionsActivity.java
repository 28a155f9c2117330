/*
 * Connects VitalSignsSelectionsActivity to dagger-android. When the activity is injected, its
 * class is looked up in the injector-factory map, and the factory bound here builds the
 * subcomponent that injects it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Without this subcomponents entry, the factory type bound below could not be provided from this
 * module.
 */
@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsSelectionsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsSelectionsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsSelectionsActivitySubcomponent extends AndroidInjector<VitalSignsSelectionsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsSelectionsActivity> {}
  }
}
