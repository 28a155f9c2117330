/*
 * Hands the new-order engine from PCStateModule to Dagger through the Factory contract, calling
 * the module once on each get().
 */
package com.zenlano.pc.business;

import com.zenlano.pc.clientcalendar.frequencybasedplotting.INewOrderEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the current new-order engine from PCStateModule.
 */
public final class PCStateModule_ProvideNewOrderEngineFactory implements Factory<INewOrderEngine> {
  private final PCStateModule module;

  public PCStateModule_ProvideNewOrderEngineFactory(PCStateModule module) {
    this.module = module;
  }

  @Override
  public INewOrderEngine get() {
    return provideNewOrderEngine(module);
  }

  public static PCStateModule_ProvideNewOrderEngineFactory create(PCStateModule module) {
    return new PCStateModule_ProvideNewOrderEngineFactory(module);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
   * null, so callers never receive a null engine.
   */
  public static INewOrderEngine provideNewOrderEngine(PCStateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewOrderEngine());
  }
}
