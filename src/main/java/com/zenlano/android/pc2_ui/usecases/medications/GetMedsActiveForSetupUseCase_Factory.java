/*
 * Supplies GetMedsActiveForSetupUseCase instances from three providers: a MedSetupDataSource, a
 * PCState and a MedSetupMapper. get() pulls one value from each and forwards them to newInstance,
 * which calls the constructor. The factory itself keeps no state beyond the three providers.
 */
package com.zenlano.android.pc2_ui.usecases.medications;

import com.zenlano.android.pc.datasource.MedSetupDataSource;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMedsActiveForSetupUseCase_Factory implements Factory<GetMedsActiveForSetupUseCase> {
  private final Provider<MedSetupDataSource> mDataSourceProvider;

  private final Provider<PCState> mPcStateProvider;

  private final Provider<MedSetupMapper> mapperProvider;

  public GetMedsActiveForSetupUseCase_Factory(Provider<MedSetupDataSource> mDataSourceProvider,
      Provider<PCState> mPcStateProvider, Provider<MedSetupMapper> mapperProvider) {
    this.mDataSourceProvider = mDataSourceProvider;
    this.mPcStateProvider = mPcStateProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Providers are asked in field order: data source, state, then mapper. A fresh use case is built
   * each time, so whether two use cases share a data source or mapper depends only on what those
   * providers return.
   */
  @Override
  public GetMedsActiveForSetupUseCase get() {
    return newInstance(mDataSourceProvider.get(), mPcStateProvider.get(), mapperProvider.get());
  }

  public static GetMedsActiveForSetupUseCase_Factory create(
      Provider<MedSetupDataSource> mDataSourceProvider, Provider<PCState> mPcStateProvider,
      Provider<MedSetupMapper> mapperProvider) {
    return new GetMedsActiveForSetupUseCase_Factory(mDataSourceProvider, mPcStateProvider, mapperProvider);
  }

  public static GetMedsActiveForSetupUseCase newInstance(MedSetupDataSource mDataSource,
      PCState mPcState, MedSetupMapper mapper) {
    return new GetMedsActiveForSetupUseCase(mDataSource, mPcState, mapper);
  }
}
