/*
 * Wraps PCAppModule's SuppliesRepository binding as a factory. Each get delegates to the static
 * method, which callers holding only a module can also use.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_BindSupplyRepositoryFactory implements Factory<SuppliesRepository> {
  private final PCAppModule module;

  public PCAppModule_BindSupplyRepositoryFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public SuppliesRepository get() {
    return bindSupplyRepository(module);
  }

  public static PCAppModule_BindSupplyRepositoryFactory create(PCAppModule module) {
    return new PCAppModule_BindSupplyRepositoryFactory(module);
  }

  public static SuppliesRepository bindSupplyRepository(PCAppModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws rather than passing null
    // along.
    return Preconditions.checkNotNullFromProvides(instance.bindSupplyRepository());
  }
}
