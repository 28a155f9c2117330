/*
 * Dagger factory that supplies the current patient from PCStateModule. Both get and the static
 * provideCurrentPatient call the module's provideCurrentPatient, and checkNotNullFromProvides
 * throws instead of returning null. create wraps a module in a new factory.
 */
package com.zenlano.pc.business;

import com.zenlano.pc.interfaces.IPatient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCStateModule_ProvideCurrentPatientFactory implements Factory<IPatient> {
  private final PCStateModule module;

  public PCStateModule_ProvideCurrentPatientFactory(PCStateModule module) {
    this.module = module;
  }

  @Override
  public IPatient get() {
    return provideCurrentPatient(module);
  }

  public static PCStateModule_ProvideCurrentPatientFactory create(PCStateModule module) {
    return new PCStateModule_ProvideCurrentPatientFactory(module);
  }

  public static IPatient provideCurrentPatient(PCStateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentPatient());
  }
}
