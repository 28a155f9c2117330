/*
 * Exposes PCAppModule's IApplication binding, calling the module method whenever get is invoked.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.IApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideGenericApplicationFactory implements Factory<IApplication> {
  private final PCAppModule module;

  public PCAppModule_ProvideGenericApplicationFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public IApplication get() {
    return provideGenericApplication(module);
  }

  public static PCAppModule_ProvideGenericApplicationFactory create(PCAppModule module) {
    return new PCAppModule_ProvideGenericApplicationFactory(module);
  }

  public static IApplication provideGenericApplication(PCAppModule instance) {
    // Dagger's checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericApplication());
  }
}
