/*
 * Dagger module that registers a subcomponent for injecting LoginIdpActivity. The binding places
 * the subcomponent factory in the multibound map under LoginIdpActivity.class, where a
 * DispatchingAndroidInjector finds it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.class
)
public abstract class IdpViewModule_ContributeLoginIdpActivity {
  /**
   * Private constructor; the module is used only through its annotations.
   */
  private IdpViewModule_ContributeLoginIdpActivity() {}

  /**
   * A duplicate map key for LoginIdpActivity in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginIdpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginIdpActivitySubcomponent.Factory builder);

  /**
   * Declares no modules; create(instance) builds an injector for one activity.
   */
  @Subcomponent
  public interface LoginIdpActivitySubcomponent extends AndroidInjector<LoginIdpActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginIdpActivity> {}
  }
}
