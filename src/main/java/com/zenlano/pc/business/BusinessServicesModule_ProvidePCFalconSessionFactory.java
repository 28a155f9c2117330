/*
 * A Dagger factory that supplies an IFalconSession by calling
 * BusinessServicesModule.providePCFalconSession on the module it was created with; the static
 * helper turns a null result into an exception.
 */
package com.zenlano.pc.business;

import com.zenlano.android.communications.IFalconSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessServicesModule_ProvidePCFalconSessionFactory implements Factory<IFalconSession> {
  private final BusinessServicesModule module;

  public BusinessServicesModule_ProvidePCFalconSessionFactory(BusinessServicesModule module) {
    this.module = module;
  }

  @Override
  public IFalconSession get() {
    return providePCFalconSession(module);
  }

  public static BusinessServicesModule_ProvidePCFalconSessionFactory create(
      BusinessServicesModule module) {
    return new BusinessServicesModule_ProvidePCFalconSessionFactory(module);
  }

  public static IFalconSession providePCFalconSession(BusinessServicesModule instance) {
    // Fails with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePCFalconSession());
  }
}
