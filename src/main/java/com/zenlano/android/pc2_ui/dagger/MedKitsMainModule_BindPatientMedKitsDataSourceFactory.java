/*
 * Supplies a PatientMedKitsDataSource by calling bindPatientMedKitsDataSource on a held
 * MedKitsMainModule, passing it a database, an application and a PC state. get() resolves the
 * three providers on every call and delegates to the static method. The static method rejects a
 * null result from the module, so each call yields a non-null data source or throws.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedKitsMainModule_BindPatientMedKitsDataSourceFactory implements Factory<PatientMedKitsDataSource> {
  /**
   * Module instance whose provider method is invoked; the same instance serves every get() call.
   */
  private final MedKitsMainModule module;

  private final Provider<IDatabase> dbProvider;

  private final Provider<IApplication> appProvider;

  private final Provider<PCState> pcstateProvider;

  /**
   * Stores the module and providers without resolving any of them.
   */
  public MedKitsMainModule_BindPatientMedKitsDataSourceFactory(MedKitsMainModule module,
      Provider<IDatabase> dbProvider, Provider<IApplication> appProvider,
      Provider<PCState> pcstateProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.appProvider = appProvider;
    this.pcstateProvider = pcstateProvider;
  }

  @Override
  public PatientMedKitsDataSource get() {
    // Providers are resolved in database, application, state order before the module method runs,
    // so a failure in any provider stops the call.
    return bindPatientMedKitsDataSource(module, dbProvider.get(), appProvider.get(), pcstateProvider.get());
  }

  public static MedKitsMainModule_BindPatientMedKitsDataSourceFactory create(
      MedKitsMainModule module, Provider<IDatabase> dbProvider, Provider<IApplication> appProvider,
      Provider<PCState> pcstateProvider) {
    return new MedKitsMainModule_BindPatientMedKitsDataSourceFactory(module, dbProvider, appProvider, pcstateProvider);
  }

  /**
   * Static so a component can call the module method with values it already holds.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so the fault
   * surfaces here rather than in a later consumer.
   */
  public static PatientMedKitsDataSource bindPatientMedKitsDataSource(MedKitsMainModule instance,
      IDatabase db, IApplication app, PCState pcstate) {
    return Preconditions.checkNotNullFromProvides(instance.bindPatientMedKitsDataSource(db, app, pcstate));
  }
}
