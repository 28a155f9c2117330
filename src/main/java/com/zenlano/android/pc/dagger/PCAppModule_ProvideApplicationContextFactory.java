/*
 * Supplies the Android Context bound by PCAppModule, reading it from the module on every get
 * without holding it.
 */
package com.zenlano.android.pc.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final PCAppModule module;

  public PCAppModule_ProvideApplicationContextFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static PCAppModule_ProvideApplicationContextFactory create(PCAppModule module) {
    return new PCAppModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(PCAppModule instance) {
    // A null Context from the module fails this not-null check immediately.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
