/*
 * Supplies VitalSignsTemperatureViewModel objects, passing the repository from repoProvider
 * straight to the constructor with no field injection.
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
public final class VitalSignsTemperatureViewModel_Factory implements Factory<VitalSignsTemperatureViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsTemperatureViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsTemperatureViewModel get() {
    // Nothing is cached here: every call reads the provider and returns a freshly built view
    // model.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsTemperatureViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsTemperatureViewModel_Factory(repoProvider);
  }

  // Usable without a provider when a repository is at hand; it only calls the constructor.
  public static VitalSignsTemperatureViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsTemperatureViewModel(repo);
  }
}
