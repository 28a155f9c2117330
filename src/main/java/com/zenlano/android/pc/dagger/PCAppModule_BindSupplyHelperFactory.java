/*
 * Exposes PCAppModule's SupplyHelper to the graph, calling the module method each time get runs
 * and keeping no result.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.business.SupplyHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_BindSupplyHelperFactory implements Factory<SupplyHelper> {
  private final PCAppModule module;

  public PCAppModule_BindSupplyHelperFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public SupplyHelper get() {
    return bindSupplyHelper(module);
  }

  public static PCAppModule_BindSupplyHelperFactory create(PCAppModule module) {
    return new PCAppModule_BindSupplyHelperFactory(module);
  }

  public static SupplyHelper bindSupplyHelper(PCAppModule instance) {
    // Dagger's null check makes a null SupplyHelper fail here, at provision time.
    return Preconditions.checkNotNullFromProvides(instance.bindSupplyHelper());
  }
}
