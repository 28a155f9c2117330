/*
 * Supplies SettingsDataSource from PCAppModule. The factory keeps only the module and calls its
 * provider method on each get.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.SettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideSettingsDataSourceFactory implements Factory<SettingsDataSource> {
  private final PCAppModule module;

  public PCAppModule_ProvideSettingsDataSourceFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public SettingsDataSource get() {
    return provideSettingsDataSource(module);
  }

  public static PCAppModule_ProvideSettingsDataSourceFactory create(PCAppModule module) {
    return new PCAppModule_ProvideSettingsDataSourceFactory(module);
  }

  public static SettingsDataSource provideSettingsDataSource(PCAppModule instance) {
    // checkNotNullFromProvides throws if the module produces a null data source.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDataSource());
  }
}
