/*
 * Provides IPCApplication by asking PCAppModule on each get, keeping no instance in the factory.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.interfaces.IPCApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideIPCApplicationFactory implements Factory<IPCApplication> {
  private final PCAppModule module;

  public PCAppModule_ProvideIPCApplicationFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public IPCApplication get() {
    return provideIPCApplication(module);
  }

  public static PCAppModule_ProvideIPCApplicationFactory create(PCAppModule module) {
    return new PCAppModule_ProvideIPCApplicationFactory(module);
  }

  public static IPCApplication provideIPCApplication(PCAppModule instance) {
    // The not-null check stops a null IPCApplication from being handed to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideIPCApplication());
  }
}
