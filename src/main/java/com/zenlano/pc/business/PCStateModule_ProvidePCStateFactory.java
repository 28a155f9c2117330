/*
 * Hands the current state from PCStateModule to Dagger through the Factory contract, calling the
 * module once on each get().
 */
package com.zenlano.pc.business;

import com.zenlano.pc.clientcalendar.frequencybasedplotting.IPCState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the current state from PCStateModule.
 */
public final class PCStateModule_ProvidePCStateFactory implements Factory<IPCState> {
  private final PCStateModule module;

  public PCStateModule_ProvidePCStateFactory(PCStateModule module) {
    this.module = module;
  }

  @Override
  public IPCState get() {
    return providePCState(module);
  }

  public static PCStateModule_ProvidePCStateFactory create(PCStateModule module) {
    return new PCStateModule_ProvidePCStateFactory(module);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
   * null, so callers never receive a null state.
   */
  public static IPCState providePCState(PCStateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePCState());
  }
}
