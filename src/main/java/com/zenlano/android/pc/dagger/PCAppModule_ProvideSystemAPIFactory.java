/*
 * Hands out the module's ISystemAPI as a Dagger Factory: get() calls the static provideSystemAPI,
 * which calls the module each time and rejects a null result with NullPointerException.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.ISystemAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PCAppModule_ProvideSystemAPIFactory implements Factory<ISystemAPI> {
  /**
   * The module is the only state held, and no result is cached here.
   */
  private final PCAppModule module;

  public PCAppModule_ProvideSystemAPIFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public ISystemAPI get() {
    return provideSystemAPI(module);
  }

  public static PCAppModule_ProvideSystemAPIFactory create(PCAppModule module) {
    return new PCAppModule_ProvideSystemAPIFactory(module);
  }

  public static ISystemAPI provideSystemAPI(PCAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSystemAPI());
  }
}
