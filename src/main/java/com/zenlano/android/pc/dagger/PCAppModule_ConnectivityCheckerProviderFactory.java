/*
 * Supplies a ConnectivityCheckerProvider by delegating to PCAppModule, with no inputs beyond the
 * module itself. Each get call reaches the module method again.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_ConnectivityCheckerProviderFactory implements Factory<ConnectivityCheckerProvider> {
  private final PCAppModule module;

  public PCAppModule_ConnectivityCheckerProviderFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityCheckerProvider get() {
    return connectivityCheckerProvider(module);
  }

  public static PCAppModule_ConnectivityCheckerProviderFactory create(PCAppModule module) {
    return new PCAppModule_ConnectivityCheckerProviderFactory(module);
  }

  public static ConnectivityCheckerProvider connectivityCheckerProvider(PCAppModule instance) {
    // A null from the module method is turned into an exception by Dagger's provides null check.
    return Preconditions.checkNotNullFromProvides(instance.connectivityCheckerProvider());
  }
}
