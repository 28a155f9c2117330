/*
 * Supplies a VitalSignParamMapper as a Dagger Factory: create() wraps a PCAppModule, and each
 * get() calls the static providesVitalSignMapper, which asks the module for a mapper.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.mapper.VitalSignParamMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PCAppModule_ProvidesVitalSignMapperFactory implements Factory<VitalSignParamMapper> {
  private final PCAppModule module;

  public PCAppModule_ProvidesVitalSignMapperFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public VitalSignParamMapper get() {
    return providesVitalSignMapper(module);
  }

  public static PCAppModule_ProvidesVitalSignMapperFactory create(PCAppModule module) {
    return new PCAppModule_ProvidesVitalSignMapperFactory(module);
  }

  /**
   * A null mapper from the module fails here with NullPointerException rather than reaching the
   * caller.
   */
  public static VitalSignParamMapper providesVitalSignMapper(PCAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesVitalSignMapper());
  }
}
