/*
 * Supplies IMVPViewFactory from PCAppModule, delegating each get to the module through the static
 * helper.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.IMVPViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideMVPViewFactoryFactory implements Factory<IMVPViewFactory> {
  private final PCAppModule module;

  public PCAppModule_ProvideMVPViewFactoryFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public IMVPViewFactory get() {
    return provideMVPViewFactory(module);
  }

  public static PCAppModule_ProvideMVPViewFactoryFactory create(PCAppModule module) {
    return new PCAppModule_ProvideMVPViewFactoryFactory(module);
  }

  public static IMVPViewFactory provideMVPViewFactory(PCAppModule instance) {
    // A null view factory returned by the module triggers an exception from this check.
    return Preconditions.checkNotNullFromProvides(instance.provideMVPViewFactory());
  }
}
