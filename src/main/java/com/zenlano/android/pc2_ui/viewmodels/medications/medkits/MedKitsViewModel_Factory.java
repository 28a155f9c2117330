/*
 * Supplies MedKitsViewModel objects: the MedKitModel provider given at construction is kept, and
 * every get call draws a model from it and builds a fresh view model through newInstance.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medkits;

import com.zenlano.android.pc2_ui.model.medications.MedKitModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedKitsViewModel_Factory implements Factory<MedKitsViewModel> {
  private final Provider<MedKitModel> mMedKitModelProvider;

  public MedKitsViewModel_Factory(Provider<MedKitModel> mMedKitModelProvider) {
    this.mMedKitModelProvider = mMedKitModelProvider;
  }

  @Override
  public MedKitsViewModel get() {
    return newInstance(mMedKitModelProvider.get());
  }

  public static MedKitsViewModel_Factory create(Provider<MedKitModel> mMedKitModelProvider) {
    return new MedKitsViewModel_Factory(mMedKitModelProvider);
  }

  /**
   * Takes an already resolved model, for callers that build the view model without the provider.
   */
  public static MedKitsViewModel newInstance(MedKitModel mMedKitModel) {
    return new MedKitsViewModel(mMedKitModel);
  }
}
