/*
 * Fills the injectable fields of an already created LegacyViewHolderActivity. injectMembers first
 * sets the Android injector that the activity inherits from DaggerAppCompatActivity, then assigns
 * dashboardLauncher. Both providers are queried on every injectMembers call. The static
 * injectDashboardLauncher can set that single field on its own.
 */
package com.zenlano.android.pc2_ui.ui;

import com.zenlano.android.pc2_ui.DashboardLauncher;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LegacyViewHolderActivity_MembersInjector implements MembersInjector<LegacyViewHolderActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DashboardLauncher> dashboardLauncherProvider;

  public LegacyViewHolderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DashboardLauncher> dashboardLauncherProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dashboardLauncherProvider = dashboardLauncherProvider;
  }

  public static MembersInjector<LegacyViewHolderActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DashboardLauncher> dashboardLauncherProvider) {
    return new LegacyViewHolderActivity_MembersInjector(androidInjectorProvider, dashboardLauncherProvider);
  }

  @Override
  public void injectMembers(LegacyViewHolderActivity instance) {
    // The inherited field is filled first, so superclass members are in place before this class's
    // own field is set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDashboardLauncher(instance, dashboardLauncherProvider.get());
  }

  public static void injectDashboardLauncher(LegacyViewHolderActivity instance,
      DashboardLauncher dashboardLauncher) {
    // This is a direct field write, so dashboardLauncher must be visible to this package and
    // cannot be private.
    instance.dashboardLauncher = dashboardLauncher;
  }
}
