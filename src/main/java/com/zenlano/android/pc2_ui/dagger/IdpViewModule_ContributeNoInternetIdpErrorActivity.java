/*
 * Dagger module that registers a subcomponent for injecting NoInternetIdpErrorActivity. Its
 * binding places the subcomponent's factory in the multibound injector-factory map under
 * NoInternetIdpErrorActivity.class. A DispatchingAndroidInjector retrieves that entry when the
 * activity requests injection.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.class
)
public abstract class IdpViewModule_ContributeNoInternetIdpErrorActivity {
  /**
   * Private constructor; the module is consumed only through its annotations.
   */
  private IdpViewModule_ContributeNoInternetIdpErrorActivity() {}

  /**
   * Only one entry per class key is allowed in a component, or the build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(NoInternetIdpErrorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NoInternetIdpErrorActivitySubcomponent.Factory builder);

  /**
   * Declares no modules; create(instance) yields the injector for that instance.
   */
  @Subcomponent
  public interface NoInternetIdpErrorActivitySubcomponent extends AndroidInjector<NoInternetIdpErrorActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoInternetIdpErrorActivity> {}
  }
}
