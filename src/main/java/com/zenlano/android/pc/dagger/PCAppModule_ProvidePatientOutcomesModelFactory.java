/*
 * Builds a PatientOutcomesModel by taking a PatientOutcomesRepository from its provider and
 * passing it to PCAppModule. The repository is requested only inside get, so each model request
 * also makes a fresh repository request, and the provider decides whether that repository is
 * shared.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository;
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PCAppModule_ProvidePatientOutcomesModelFactory implements Factory<PatientOutcomesModel> {
  private final PCAppModule module;

  /**
   * Kept as a Provider, not an instance, so the repository is resolved lazily when a model is
   * requested.
   */
  private final Provider<PatientOutcomesRepository> patientOutcomesRepositoryProvider;

  public PCAppModule_ProvidePatientOutcomesModelFactory(PCAppModule module,
      Provider<PatientOutcomesRepository> patientOutcomesRepositoryProvider) {
    this.module = module;
    this.patientOutcomesRepositoryProvider = patientOutcomesRepositoryProvider;
  }

  @Override
  public PatientOutcomesModel get() {
    // The provider is read before the module call, so any failure while obtaining the repository
    // surfaces before the model is built.
    return providePatientOutcomesModel(module, patientOutcomesRepositoryProvider.get());
  }

  public static PCAppModule_ProvidePatientOutcomesModelFactory create(PCAppModule module,
      Provider<PatientOutcomesRepository> patientOutcomesRepositoryProvider) {
    return new PCAppModule_ProvidePatientOutcomesModelFactory(module, patientOutcomesRepositoryProvider);
  }

  public static PatientOutcomesModel providePatientOutcomesModel(PCAppModule instance,
      PatientOutcomesRepository patientOutcomesRepository) {
    // Static form for callers that already hold a repository. The module result passes through
    // Dagger's not-null check.
    return Preconditions.checkNotNullFromProvides(instance.providePatientOutcomesModel(patientOutcomesRepository));
  }
}
