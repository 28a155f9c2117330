/*
 * Dagger module that declares a subcomponent for injecting DashboardLauncher. Its one binding puts
 * the subcomponent's factory into the multibound injector-factory map under
 * DashboardLauncher.class. A DispatchingAndroidInjector looks up that entry to inject an instance.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.DashboardLauncher;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.class
)
public abstract class IdpViewModule_ContributeDashboardLauncher {
  /**
   * Private constructor; the module is read only through its annotations.
   */
  private IdpViewModule_ContributeDashboardLauncher() {}

  /**
   * The class key must be unique within the component, and a second entry for DashboardLauncher
   * fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(DashboardLauncher.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardLauncherSubcomponent.Factory builder);

  /**
   * Declares no modules of its own. Its factory's create(instance) returns an injector for that
   * one instance.
   */
  @Subcomponent
  public interface DashboardLauncherSubcomponent extends AndroidInjector<DashboardLauncher> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DashboardLauncher> {}
  }
}
