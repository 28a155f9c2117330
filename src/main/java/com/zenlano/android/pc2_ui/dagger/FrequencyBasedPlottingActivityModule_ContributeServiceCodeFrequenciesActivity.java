/*
 * Declares a subcomponent that injects FrequencyStringActivity. It binds its factory into the
 * injector map keyed by that class. The key is the activity class itself, not the method name that
 * mentions service code frequencies.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.class)
public abstract class FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity {
  /**
   * The private constructor means the class is never instantiated; only its annotations are read.
   */
  private FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FrequencyStringActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FrequencyStringActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface FrequencyStringActivitySubcomponent extends AndroidInjector<FrequencyStringActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FrequencyStringActivity> {}
  }
}
