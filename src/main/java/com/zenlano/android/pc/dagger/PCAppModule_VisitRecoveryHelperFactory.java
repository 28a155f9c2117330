/*
 * Provides a VisitRecoveryHelper by delegating to PCAppModule through Dagger's Factory interface:
 * get() forwards to the static visitRecoveryHelper, which makes the module call.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PCAppModule_VisitRecoveryHelperFactory implements Factory<VisitRecoveryHelper> {
  private final PCAppModule module;

  public PCAppModule_VisitRecoveryHelperFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public VisitRecoveryHelper get() {
    return visitRecoveryHelper(module);
  }

  public static PCAppModule_VisitRecoveryHelperFactory create(PCAppModule module) {
    return new PCAppModule_VisitRecoveryHelperFactory(module);
  }

  /**
   * Each call reaches module.visitRecoveryHelper() again and throws NullPointerException if it
   * returns null.
   */
  public static VisitRecoveryHelper visitRecoveryHelper(PCAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.visitRecoveryHelper());
  }
}
