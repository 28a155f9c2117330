/*
 * Declares a subcomponent that injects PlottingActivity. It binds that subcomponent's factory into
 * the injector map under PlottingActivity's class, which is where DispatchingAndroidInjector looks
 * for it.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.class)
public abstract class FrequencyBasedPlottingActivityModule_ContributePlottingActivity {
  /**
   * The private constructor keeps the class from being instantiated; only its annotations are
   * read.
   */
  private FrequencyBasedPlottingActivityModule_ContributePlottingActivity() {}

  /**
   * The class key must match the injected activity's class, or its lookup finds no factory.
   */
  @Binds
  @IntoMap
  @ClassKey(PlottingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlottingActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PlottingActivitySubcomponent extends AndroidInjector<PlottingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlottingActivity> {}
  }
}
