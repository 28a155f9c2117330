/*
 * Provides the concrete PCApplication from PCAppModule, calling the module method afresh on every
 * get.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc.ui.PCApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvidePCApplicationFactory implements Factory<PCApplication> {
  private final PCAppModule module;

  public PCAppModule_ProvidePCApplicationFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public PCApplication get() {
    return providePCApplication(module);
  }

  public static PCAppModule_ProvidePCApplicationFactory create(PCAppModule module) {
    return new PCAppModule_ProvidePCApplicationFactory(module);
  }

  public static PCApplication providePCApplication(PCAppModule instance) {
    // checkNotNullFromProvides fails fast if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePCApplication());
  }
}
