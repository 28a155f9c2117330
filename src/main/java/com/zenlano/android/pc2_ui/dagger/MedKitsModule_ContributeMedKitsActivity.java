/*
 * Dagger module that registers a subcomponent for injecting MedKitsActivity. Its binding places
 * the subcomponent factory in the multibound injector-factory map keyed by MedKitsActivity.class.
 * A DispatchingAndroidInjector selects that factory for the activity.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.class
)
public abstract class MedKitsModule_ContributeMedKitsActivity {
  /**
   * Private constructor; the module is used only through its annotations.
   */
  private MedKitsModule_ContributeMedKitsActivity() {}

  /**
   * The key must be unique within the component, or the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(MedKitsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MedKitsActivitySubcomponent.Factory builder);

  /**
   * Declares no modules; create(instance) yields an injector for one activity.
   */
  @Subcomponent
  public interface MedKitsActivitySubcomponent extends AndroidInjector<MedKitsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MedKitsActivity> {}
  }
}
