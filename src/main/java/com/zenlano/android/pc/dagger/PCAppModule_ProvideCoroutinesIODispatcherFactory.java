/*
 * Supplies the kotlinx CoroutineDispatcher that PCAppModule chooses for I/O work. It is exposed to
 * Java-side injection through a factory that calls the module on each get.
 */
package com.zenlano.android.pc.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PCAppModule_ProvideCoroutinesIODispatcherFactory implements Factory<CoroutineDispatcher> {
  private final PCAppModule module;

  public PCAppModule_ProvideCoroutinesIODispatcherFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutinesIODispatcher(module);
  }

  public static PCAppModule_ProvideCoroutinesIODispatcherFactory create(PCAppModule module) {
    return new PCAppModule_ProvideCoroutinesIODispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutinesIODispatcher(PCAppModule instance) {
    // If the module yields no dispatcher, Dagger's null check throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutinesIODispatcher());
  }
}
