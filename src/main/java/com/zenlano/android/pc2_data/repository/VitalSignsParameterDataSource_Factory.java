/*
 * Dagger factory that makes a new VitalSignsParameterDataSource on each get call, giving it
 * whatever BaseDataSource the stored provider returns at that moment.
 */
package com.zenlano.android.pc2_data.repository;

import com.zenlano.android.pc.db.BaseDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VitalSignsParameterDataSource_Factory implements Factory<VitalSignsParameterDataSource> {
  private final Provider<BaseDataSource> databaseProvider;

  public VitalSignsParameterDataSource_Factory(Provider<BaseDataSource> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VitalSignsParameterDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static VitalSignsParameterDataSource_Factory create(
      Provider<BaseDataSource> databaseProvider) {
    return new VitalSignsParameterDataSource_Factory(databaseProvider);
  }

  // Static path for callers that already hold the database and need no provider.
  public static VitalSignsParameterDataSource newInstance(BaseDataSource database) {
    return new VitalSignsParameterDataSource(database);
  }
}
