/*
 * Supplies a PatientMedKitsDataSource by calling getPatientMedKitRepo on a held MedKitsMainModule
 * with an application and a PC state. get() resolves both providers on each call and passes them
 * to the static method. That method fails fast on a null result.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.interfaces.IApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedKitsMainModule_GetPatientMedKitRepoFactory implements Factory<PatientMedKitsDataSource> {
  /**
   * Module whose method is invoked; it is reused for every get() call.
   */
  private final MedKitsMainModule module;

  private final Provider<IApplication> appProvider;

  private final Provider<PCState> pcstateProvider;

  /**
   * Stores the module and providers without resolving them.
   */
  public MedKitsMainModule_GetPatientMedKitRepoFactory(MedKitsMainModule module,
      Provider<IApplication> appProvider, Provider<PCState> pcstateProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.pcstateProvider = pcstateProvider;
  }

  @Override
  public PatientMedKitsDataSource get() {
    // The application is resolved before the state, and each call goes back to the module for its
    // result.
    return getPatientMedKitRepo(module, appProvider.get(), pcstateProvider.get());
  }

  public static MedKitsMainModule_GetPatientMedKitRepoFactory create(MedKitsMainModule module,
      Provider<IApplication> appProvider, Provider<PCState> pcstateProvider) {
    return new MedKitsMainModule_GetPatientMedKitRepoFactory(module, appProvider, pcstateProvider);
  }

  /**
   * Static so a component can pass values it already holds; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static PatientMedKitsDataSource getPatientMedKitRepo(MedKitsMainModule instance,
      IApplication app, PCState pcstate) {
    return Preconditions.checkNotNullFromProvides(instance.getPatientMedKitRepo(app, pcstate));
  }
}
