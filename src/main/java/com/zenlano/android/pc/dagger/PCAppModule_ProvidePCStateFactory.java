/*
 * Hands PCState from PCAppModule to the graph, calling the module on each get.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvidePCStateFactory implements Factory<PCState> {
  private final PCAppModule module;

  public PCAppModule_ProvidePCStateFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public PCState get() {
    return providePCState(module);
  }

  public static PCAppModule_ProvidePCStateFactory create(PCAppModule module) {
    return new PCAppModule_ProvidePCStateFactory(module);
  }

  public static PCState providePCState(PCAppModule instance) {
    // The provides null check makes a null state throw here.
    return Preconditions.checkNotNullFromProvides(instance.providePCState());
  }
}
