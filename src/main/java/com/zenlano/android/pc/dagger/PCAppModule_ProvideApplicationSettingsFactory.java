/*
 * Provides ISettings from PCAppModule to the graph. The factory keeps only the module and calls
 * its method again on each request.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.ISettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideApplicationSettingsFactory implements Factory<ISettings> {
  private final PCAppModule module;

  public PCAppModule_ProvideApplicationSettingsFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public ISettings get() {
    return provideApplicationSettings(module);
  }

  public static PCAppModule_ProvideApplicationSettingsFactory create(PCAppModule module) {
    return new PCAppModule_ProvideApplicationSettingsFactory(module);
  }

  public static ISettings provideApplicationSettings(PCAppModule instance) {
    // checkNotNullFromProvides guarantees that a null settings object is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationSettings());
  }
}
