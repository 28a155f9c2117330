/*
 * Supplies VitalSignsHeightViewModel objects from a BMIModel provider and a VitalSignsRepository
 * provider held since construction. Each get resolves the BMIModel first, then the repository, and
 * passes both to the constructor through newInstance.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsHeightViewModel_Factory implements Factory<VitalSignsHeightViewModel> {
  private final Provider<BMIModel> bmiModelProvider;

  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsHeightViewModel_Factory(Provider<BMIModel> bmiModelProvider,
      Provider<VitalSignsRepository> repoProvider) {
    this.bmiModelProvider = bmiModelProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsHeightViewModel get() {
    return newInstance(bmiModelProvider.get(), repoProvider.get());
  }

  public static VitalSignsHeightViewModel_Factory create(Provider<BMIModel> bmiModelProvider,
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsHeightViewModel_Factory(bmiModelProvider, repoProvider);
  }

  /**
   * Unlike VitalSignsEditScreenViewModel, this view model takes BMIModel as a constructor
   * argument, so the model is available while construction runs.
   */
  public static VitalSignsHeightViewModel newInstance(BMIModel bmiModel, VitalSignsRepository repo) {
    return new VitalSignsHeightViewModel(bmiModel, repo);
  }
}
