/*
 * Supplies PatientOutcomesModel objects for Dagger. get() takes one repository from its provider
 * and constructs the model through newInstance.
 */
package com.zenlano.android.pc2_ui.model.patientoutcomes;

import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientOutcomesModel_Factory implements Factory<PatientOutcomesModel> {
  private final Provider<PatientOutcomesRepository> repoProvider;

  public PatientOutcomesModel_Factory(Provider<PatientOutcomesRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PatientOutcomesModel get() {
    // The repository is fetched again on each get(), and each call returns a new model.
    return newInstance(repoProvider.get());
  }

  public static PatientOutcomesModel_Factory create(
      Provider<PatientOutcomesRepository> repoProvider) {
    return new PatientOutcomesModel_Factory(repoProvider);
  }

  public static PatientOutcomesModel newInstance(PatientOutcomesRepository repo) {
    return new PatientOutcomesModel(repo);
  }
}
