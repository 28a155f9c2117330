/*
 * Wires injection for VitalSignParametersActivity. A lookup by the activity's class reaches the
 * factory bound here, which builds the subcomponent that fills the activity's injected members.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeVitalSignParametersActivity.VitalSignParametersActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeVitalSignParametersActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeVitalSignParametersActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignParametersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignParametersActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignParametersActivitySubcomponent extends AndroidInjector<VitalSignParametersActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignParametersActivity> {}
  }
}
