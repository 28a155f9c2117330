/*
 * Registers a subcomponent for PCStartup and adds its injector factory to the class-keyed
 * multibinding map that dagger.android consults when injecting activities.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc.ui.PCStartup;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.class)
public abstract class LegacyPCActivityModule_ContributePCStartup {
  private LegacyPCActivityModule_ContributePCStartup() {}

  /**
   * The ClassKey must match the injected class exactly; otherwise lookup for PCStartup finds no
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(PCStartup.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PCStartupSubcomponent.Factory builder);

  @Subcomponent
  public interface PCStartupSubcomponent extends AndroidInjector<PCStartup> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PCStartup> {}
  }
}
