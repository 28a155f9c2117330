/*
 * Exposes the module's SupplyFilterObj as a Dagger Factory: get() routes to the static
 * providesSupplyFilter, so code holding only the module can call that method directly.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.business.supply.SupplyFilterObj;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PCAppModule_ProvidesSupplyFilterFactory implements Factory<SupplyFilterObj> {
  private final PCAppModule module;

  public PCAppModule_ProvidesSupplyFilterFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public SupplyFilterObj get() {
    return providesSupplyFilter(module);
  }

  public static PCAppModule_ProvidesSupplyFilterFactory create(PCAppModule module) {
    return new PCAppModule_ProvidesSupplyFilterFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, and since nothing is cached, each call
   * reaches the module.
   */
  public static SupplyFilterObj providesSupplyFilter(PCAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesSupplyFilter());
  }
}
