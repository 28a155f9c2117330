/*
 * Dagger factory that builds a PatientMedKitsRepository from three providers, for PCState,
 * MedKitsDataSource and PatientMedKitsDataSource. The providers are stored at construction. Each
 * get call asks all three for a value, in that order, and passes the values to newInstance, so
 * every get returns a new repository. Whether the dependencies are shared between repositories
 * depends on the providers' own scoping. create is a static way to build the factory.
 */
package com.zenlano.android.pc2_data.repository;

import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PatientMedKitsRepository_Factory implements Factory<PatientMedKitsRepository> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<MedKitsDataSource> medKitsDataSourceProvider;

  private final Provider<PatientMedKitsDataSource> patientMedKitsDataSourceProvider;

  public PatientMedKitsRepository_Factory(Provider<PCState> pcStateProvider,
      Provider<MedKitsDataSource> medKitsDataSourceProvider,
      Provider<PatientMedKitsDataSource> patientMedKitsDataSourceProvider) {
    this.pcStateProvider = pcStateProvider;
    this.medKitsDataSourceProvider = medKitsDataSourceProvider;
    this.patientMedKitsDataSourceProvider = patientMedKitsDataSourceProvider;
  }

  @Override
  public PatientMedKitsRepository get() {
    return newInstance(pcStateProvider.get(), medKitsDataSourceProvider.get(), patientMedKitsDataSourceProvider.get());
  }

  public static PatientMedKitsRepository_Factory create(Provider<PCState> pcStateProvider,
      Provider<MedKitsDataSource> medKitsDataSourceProvider,
      Provider<PatientMedKitsDataSource> patientMedKitsDataSourceProvider) {
    return new PatientMedKitsRepository_Factory(pcStateProvider, medKitsDataSourceProvider, patientMedKitsDataSourceProvider);
  }

  // Builds the repository straight from dependencies already in hand, with no provider involved.
  public static PatientMedKitsRepository newInstance(PCState pcState,
      MedKitsDataSource medKitsDataSource, PatientMedKitsDataSource patientMedKitsDataSource) {
    return new PatientMedKitsRepository(pcState, medKitsDataSource, patientMedKitsDataSource);
  }
}
