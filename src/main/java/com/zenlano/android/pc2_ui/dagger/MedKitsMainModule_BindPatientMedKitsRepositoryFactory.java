/*
 * Supplies a PatientMedKitsRepository by calling bindPatientMedKitsRepository on a held
 * MedKitsMainModule. The module method receives a MedKitsDataSource, an application and a PC
 * state. get() resolves the three providers each call and hands the values to the static method.
 * The static method refuses a null result from the module, so callers receive a non-null
 * repository or an exception.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository;
import com.zenlano.interfaces.IApplication;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedKitsMainModule_BindPatientMedKitsRepositoryFactory implements Factory<PatientMedKitsRepository> {
  /**
   * Module whose repository method is called; it is shared by every get() call.
   */
  private final MedKitsMainModule module;

  private final Provider<MedKitsDataSource> dataSourceProvider;

  private final Provider<IApplication> appProvider;

  private final Provider<PCState> pcstateProvider;

  /**
   * Only stores the module and providers; none is resolved here.
   */
  public MedKitsMainModule_BindPatientMedKitsRepositoryFactory(MedKitsMainModule module,
      Provider<MedKitsDataSource> dataSourceProvider, Provider<IApplication> appProvider,
      Provider<PCState> pcstateProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.appProvider = appProvider;
    this.pcstateProvider = pcstateProvider;
  }

  @Override
  public PatientMedKitsRepository get() {
    // The data source is resolved first, then the application and state. A component can feed the
    // data-source provider from MedKitsMainModule_GetMedKitRepoFactory.
    return bindPatientMedKitsRepository(module, dataSourceProvider.get(), appProvider.get(), pcstateProvider.get());
  }

  public static MedKitsMainModule_BindPatientMedKitsRepositoryFactory create(
      MedKitsMainModule module, Provider<MedKitsDataSource> dataSourceProvider,
      Provider<IApplication> appProvider, Provider<PCState> pcstateProvider) {
    return new MedKitsMainModule_BindPatientMedKitsRepositoryFactory(module, dataSourceProvider, appProvider, pcstateProvider);
  }

  /**
   * Static so a component can call the module with ready values. checkNotNullFromProvides turns a
   * null return into a NullPointerException at this point.
   */
  public static PatientMedKitsRepository bindPatientMedKitsRepository(MedKitsMainModule instance,
      MedKitsDataSource medKitsDataSource, IApplication application, PCState pcState) {
    return Preconditions.checkNotNullFromProvides(instance.bindPatientMedKitsRepository(medKitsDataSource, application, pcState));
  }
}
