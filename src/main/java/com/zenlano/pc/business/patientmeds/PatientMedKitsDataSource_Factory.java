/*
 * Dagger-style factory that builds a PatientMedKitsDataSource from database, application and
 * PCState providers, either through get() or directly through the static newInstance.
 */
package com.zenlano.pc.business.patientmeds;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientMedKitsDataSource_Factory
        implements Factory<PatientMedKitsDataSource> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<IApplication> appProvider;

  private final Provider<PCState> pcStateProvider;

  public PatientMedKitsDataSource_Factory(Provider<IDatabase> dbProvider,
      Provider<IApplication> appProvider, Provider<PCState> pcStateProvider) {
    this.dbProvider = dbProvider;
    this.appProvider = appProvider;
    this.pcStateProvider = pcStateProvider;
  }

  @Override
  public PatientMedKitsDataSource get() {
    // Pulls a value from each provider on every call and builds a new data source each time.
    return newInstance(dbProvider.get(), appProvider.get(), pcStateProvider.get());
  }

  public static PatientMedKitsDataSource_Factory create(Provider<IDatabase> dbProvider,
      Provider<IApplication> appProvider, Provider<PCState> pcStateProvider) {
    return new PatientMedKitsDataSource_Factory(dbProvider, appProvider, pcStateProvider);
  }

  /**
   * Builds the data source from ready values without going through providers.
   */
  public static PatientMedKitsDataSource newInstance(IDatabase db, IApplication app,
      PCState pcState) {
    return new PatientMedKitsDataSource(db, app, pcState);
  }
}
