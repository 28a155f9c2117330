/*
 * Dagger factory that supplies the current scheduled visit from PCStateModule. Both get and the
 * static provideCurrentVisit call the module's provideCurrentVisit, and checkNotNullFromProvides
 * throws instead of returning null. create wraps a module in a new factory.
 */
package com.zenlano.pc.business;

import com.zenlano.pc.interfaces.IScheduledVisit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCStateModule_ProvideCurrentVisitFactory implements Factory<IScheduledVisit> {
  private final PCStateModule module;

  public PCStateModule_ProvideCurrentVisitFactory(PCStateModule module) {
    this.module = module;
  }

  @Override
  public IScheduledVisit get() {
    return provideCurrentVisit(module);
  }

  public static PCStateModule_ProvideCurrentVisitFactory create(PCStateModule module) {
    return new PCStateModule_ProvideCurrentVisitFactory(module);
  }

  public static IScheduledVisit provideCurrentVisit(PCStateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentVisit());
  }
}
