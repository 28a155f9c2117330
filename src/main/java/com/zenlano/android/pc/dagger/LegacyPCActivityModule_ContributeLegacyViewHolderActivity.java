/*
 * Declares a subcomponent that injects LegacyViewHolderActivity. It puts that subcomponent's
 * factory into a map keyed by the activity class, which dagger.android reads to find the right
 * injector when the activity asks to be injected.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.class)
public abstract class LegacyPCActivityModule_ContributeLegacyViewHolderActivity {
  /**
   * The private constructor keeps this abstract module from being instantiated.
   */
  private LegacyPCActivityModule_ContributeLegacyViewHolderActivity() {}

  /**
   * Binds rather than provides, so the subcomponent factory is stored in the map as the general
   * AndroidInjector.Factory type.
   */
  @Binds
  @IntoMap
  @ClassKey(LegacyViewHolderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LegacyViewHolderActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LegacyViewHolderActivitySubcomponent extends AndroidInjector<LegacyViewHolderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LegacyViewHolderActivity> {}
  }
}
