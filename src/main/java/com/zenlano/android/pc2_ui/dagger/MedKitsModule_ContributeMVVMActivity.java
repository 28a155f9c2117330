/*
 * Dagger module that registers a subcomponent for injecting MVVMActivity. The binding puts the
 * subcomponent's factory into the multibound injector-factory map under MVVMActivity.class. A
 * DispatchingAndroidInjector looks it up by exact class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.class
)
public abstract class MedKitsModule_ContributeMVVMActivity {
  /**
   * Private constructor; the module is read only through its annotations.
   */
  private MedKitsModule_ContributeMVVMActivity() {}

  /**
   * A duplicate MVVMActivity key in one component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(MVVMActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MVVMActivitySubcomponent.Factory builder);

  /**
   * Declares no modules; create(instance) builds an injector for that activity.
   */
  @Subcomponent
  public interface MVVMActivitySubcomponent extends AndroidInjector<MVVMActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MVVMActivity> {}
  }
}
