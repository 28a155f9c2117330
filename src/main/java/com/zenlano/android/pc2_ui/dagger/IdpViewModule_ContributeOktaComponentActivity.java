/*
 * Dagger module that registers a subcomponent for injecting OktaComponentActivity. Its factory is
 * bound into the multibound injector-factory map under OktaComponentActivity.class. A
 * DispatchingAndroidInjector picks the factory by the activity's class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.class
)
public abstract class IdpViewModule_ContributeOktaComponentActivity {
  /**
   * Private constructor; the module is used only through its annotations.
   */
  private IdpViewModule_ContributeOktaComponentActivity() {}

  /**
   * The class key must be unique per component, or the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(OktaComponentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OktaComponentActivitySubcomponent.Factory builder);

  /**
   * Declares no modules; create(instance) builds an injector for that activity.
   */
  @Subcomponent
  public interface OktaComponentActivitySubcomponent extends AndroidInjector<OktaComponentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OktaComponentActivity> {}
  }
}
