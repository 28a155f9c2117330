/*
 * Makes VitalSignsListActivity injectable. The @Binds entry maps the activity's class to its
 * subcomponent factory, and that factory creates a subcomponent bound to one activity instance.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.class
)
public abstract class VitalSignsActivityModule_ContributeVitalSignsListActivity {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsActivityModule_ContributeVitalSignsListActivity() {}

  /**
   * The key is the exact class. If the runtime class is a subclass of VitalSignsListActivity, this
   * entry does not match it and no factory is found.
   */
  @Binds
  @IntoMap
  @ClassKey(VitalSignsListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsListActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsListActivitySubcomponent extends AndroidInjector<VitalSignsListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsListActivity> {}
  }
}
