/*
 * Supplies the injector for VitalSignsEditScreenActivity. Its factory is entered in the
 * class-keyed map that dagger-android consults, and the subcomponent it creates injects that one
 * activity instance.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsEditScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsEditScreenActivitySubcomponent.Factory builder);

  /**
   * As a subcomponent it can use the bindings of the component that installs this module. The only
   * binding it adds is the activity instance given to its factory.
   */
  @Subcomponent
  public interface VitalSignsEditScreenActivitySubcomponent extends AndroidInjector<VitalSignsEditScreenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsEditScreenActivity> {}
  }
}
