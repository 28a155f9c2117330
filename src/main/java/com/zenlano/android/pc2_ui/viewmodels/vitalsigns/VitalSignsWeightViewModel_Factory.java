/*
 * Builds VitalSignsWeightViewModel with the same two dependencies as VitalSignsViewModel_Factory,
 * a BMIModel and the repository, read fresh from their providers on each get.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VitalSignsWeightViewModel_Factory implements Factory<VitalSignsWeightViewModel> {
  private final Provider<BMIModel> bmiModelProvider;

  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsWeightViewModel_Factory(Provider<BMIModel> bmiModelProvider,
      Provider<VitalSignsRepository> repoProvider) {
    this.bmiModelProvider = bmiModelProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsWeightViewModel get() {
    // The model is read before the repository, each once per call; nothing is cached, so each call
    // returns a new view model.
    return newInstance(bmiModelProvider.get(), repoProvider.get());
  }

  public static VitalSignsWeightViewModel_Factory create(Provider<BMIModel> bmiModelProvider,
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsWeightViewModel_Factory(bmiModelProvider, repoProvider);
  }

  // Static entry point for code that already has both values; it does no null checks.
  public static VitalSignsWeightViewModel newInstance(BMIModel bmiModel,
      VitalSignsRepository repo) {
    return new VitalSignsWeightViewModel(bmiModel, repo);
  }
}
