/*
 * Turns PCAppModule's VitalSignsParameterDataSource method into a Dagger factory. get and the
 * static helper both end in the same module call, so the module sees one code path either way.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.repository.VitalSignsParameterDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_BindVitalSignsParameterDataSourceFactory implements Factory<VitalSignsParameterDataSource> {
  private final PCAppModule module;

  public PCAppModule_BindVitalSignsParameterDataSourceFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public VitalSignsParameterDataSource get() {
    return bindVitalSignsParameterDataSource(module);
  }

  public static PCAppModule_BindVitalSignsParameterDataSourceFactory create(PCAppModule module) {
    return new PCAppModule_BindVitalSignsParameterDataSourceFactory(module);
  }

  public static VitalSignsParameterDataSource bindVitalSignsParameterDataSource(PCAppModule instance) {
    // The not-null check means a missing data source shows up as an exception here, not later at
    // the point of use.
    return Preconditions.checkNotNullFromProvides(instance.bindVitalSignsParameterDataSource());
  }
}
