/*
 * Makes PCAppModule's PCDatabaseFunctions injectable. get forwards to the static helper, which
 * calls the module and checks the result.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.business.PCDatabaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_DatabaseFunctionsFactory implements Factory<PCDatabaseFunctions> {
  private final PCAppModule module;

  public PCAppModule_DatabaseFunctionsFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public PCDatabaseFunctions get() {
    return databaseFunctions(module);
  }

  public static PCAppModule_DatabaseFunctionsFactory create(PCAppModule module) {
    return new PCAppModule_DatabaseFunctionsFactory(module);
  }

  public static PCDatabaseFunctions databaseFunctions(PCAppModule instance) {
    // Dagger's check throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.databaseFunctions());
  }
}
