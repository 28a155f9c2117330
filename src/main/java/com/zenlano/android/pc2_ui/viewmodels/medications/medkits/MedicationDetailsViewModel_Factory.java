/*
 * Supplies MedicationDetailsViewModel objects from two providers kept since construction, one for
 * MedKitModel and one for PCState. Each get call resolves both and builds a new view model through
 * newInstance.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medkits;

import com.zenlano.android.pc2_ui.model.medications.MedKitModel;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationDetailsViewModel_Factory implements Factory<MedicationDetailsViewModel> {
  private final Provider<MedKitModel> mMedKitModelProvider;

  private final Provider<PCState> pcStateProvider;

  public MedicationDetailsViewModel_Factory(Provider<MedKitModel> mMedKitModelProvider,
      Provider<PCState> pcStateProvider) {
    this.mMedKitModelProvider = mMedKitModelProvider;
    this.pcStateProvider = pcStateProvider;
  }

  @Override
  public MedicationDetailsViewModel get() {
    // Java evaluates arguments left to right, so the MedKitModel provider is queried before the
    // PCState provider on every call.
    return newInstance(mMedKitModelProvider.get(), pcStateProvider.get());
  }

  public static MedicationDetailsViewModel_Factory create(
      Provider<MedKitModel> mMedKitModelProvider, Provider<PCState> pcStateProvider) {
    return new MedicationDetailsViewModel_Factory(mMedKitModelProvider, pcStateProvider);
  }

  /**
   * Builds the view model from instances the caller already holds, and no provider is consulted.
   */
  public static MedicationDetailsViewModel newInstance(MedKitModel mMedKitModel,
      PCState pcState) {
    return new MedicationDetailsViewModel(mMedKitModel, pcState);
  }
}
