/*
 * Provides VitalSignsRepository from PCAppModule. The module is stored once at construction and
 * asked again on every get, with no instance kept here.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_BindVitalSignsRepositoryFactory implements Factory<VitalSignsRepository> {
  private final PCAppModule module;

  public PCAppModule_BindVitalSignsRepositoryFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public VitalSignsRepository get() {
    return bindVitalSignsRepository(module);
  }

  public static PCAppModule_BindVitalSignsRepositoryFactory create(PCAppModule module) {
    return new PCAppModule_BindVitalSignsRepositoryFactory(module);
  }

  public static VitalSignsRepository bindVitalSignsRepository(PCAppModule instance) {
    // checkNotNullFromProvides rejects a null repository returned by the module.
    return Preconditions.checkNotNullFromProvides(instance.bindVitalSignsRepository());
  }
}
