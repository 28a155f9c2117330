/*
 * Supplies SaveMedicationSetupUseCase instances from a MedSetupDataSource provider and a
 * MedSetupMapper provider. get() takes one value from each and constructs the use case through
 * newInstance.
 */
package com.zenlano.android.pc2_ui.usecases.medications;

import com.zenlano.android.pc.datasource.MedSetupDataSource;
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveMedicationSetupUseCase_Factory implements Factory<SaveMedicationSetupUseCase> {
  private final Provider<MedSetupDataSource> mDataSourceProvider;

  private final Provider<MedSetupMapper> mMapperProvider;

  /**
   * Stores the providers without checking them, so a null provider fails with a
   * NullPointerException only once get() calls it.
   */
  public SaveMedicationSetupUseCase_Factory(Provider<MedSetupDataSource> mDataSourceProvider,
      Provider<MedSetupMapper> mMapperProvider) {
    this.mDataSourceProvider = mDataSourceProvider;
    this.mMapperProvider = mMapperProvider;
  }

  @Override
  public SaveMedicationSetupUseCase get() {
    return newInstance(mDataSourceProvider.get(), mMapperProvider.get());
  }

  public static SaveMedicationSetupUseCase_Factory create(
      Provider<MedSetupDataSource> mDataSourceProvider, Provider<MedSetupMapper> mMapperProvider) {
    return new SaveMedicationSetupUseCase_Factory(mDataSourceProvider, mMapperProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold a data source and a mapper.
   */
  public static SaveMedicationSetupUseCase newInstance(MedSetupDataSource mDataSource,
      MedSetupMapper mMapper) {
    return new SaveMedicationSetupUseCase(mDataSource, mMapper);
  }
}
