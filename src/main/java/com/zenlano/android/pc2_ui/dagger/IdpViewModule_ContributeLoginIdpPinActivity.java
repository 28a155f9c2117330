/*
 * Dagger module that registers a subcomponent for injecting IdpPinActivity. Its factory is bound
 * into the injector-factory map keyed by IdpPinActivity.class, and a DispatchingAndroidInjector
 * selects it by class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.class
)
public abstract class IdpViewModule_ContributeLoginIdpPinActivity {
  /**
   * Private constructor; the module is used through its annotations only.
   */
  private IdpViewModule_ContributeLoginIdpPinActivity() {}

  /**
   * The key must appear only once per component, or the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(IdpPinActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IdpPinActivitySubcomponent.Factory builder);

  /**
   * Declares no modules; create(instance) yields an injector for one activity.
   */
  @Subcomponent
  public interface IdpPinActivitySubcomponent extends AndroidInjector<IdpPinActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdpPinActivity> {}
  }
}
