/*
 * Provides IDatabase from PCAppModule. This is the same interface other factories in the graph
 * take through providers.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.IDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideDatabaseFactory implements Factory<IDatabase> {
  private final PCAppModule module;

  public PCAppModule_ProvideDatabaseFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public IDatabase get() {
    return provideDatabase(module);
  }

  public static PCAppModule_ProvideDatabaseFactory create(PCAppModule module) {
    return new PCAppModule_ProvideDatabaseFactory(module);
  }

  public static IDatabase provideDatabase(PCAppModule instance) {
    // A null database from the module is rejected by the provides null check.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase());
  }
}
