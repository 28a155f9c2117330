/*
 * Supplies PatientOutcomesViewModel objects. The PatientOutcomesModel provider passed to create or
 * the constructor is kept, and each get call resolves one model from it and hands it to
 * newInstance, which constructs a new view model.
 */
package com.zenlano.android.pc2_ui.viewmodels.patientoutcomes;

import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientOutcomesViewModel_Factory implements Factory<PatientOutcomesViewModel> {
  private final Provider<PatientOutcomesModel> patientOutcomesModelProvider;

  public PatientOutcomesViewModel_Factory(
      Provider<PatientOutcomesModel> patientOutcomesModelProvider) {
    this.patientOutcomesModelProvider = patientOutcomesModelProvider;
  }

  @Override
  public PatientOutcomesViewModel get() {
    return newInstance(patientOutcomesModelProvider.get());
  }

  public static PatientOutcomesViewModel_Factory create(
      Provider<PatientOutcomesModel> patientOutcomesModelProvider) {
    return new PatientOutcomesViewModel_Factory(patientOutcomesModelProvider);
  }

  /**
   * Direct construction path that skips the provider, for when the model is already at hand.
   */
  public static PatientOutcomesViewModel newInstance(PatientOutcomesModel patientOutcomesModel) {
    return new PatientOutcomesViewModel(patientOutcomesModel);
  }
}
