/*
 * Produces VitalSignsOxygenSatViewModel objects by passing the repository from repoProvider to the
 * constructor, with no field injection step.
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
public final class VitalSignsOxygenSatViewModel_Factory implements Factory<VitalSignsOxygenSatViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsOxygenSatViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsOxygenSatViewModel get() {
    // Each call reads repoProvider anew and builds a separate view model, because this factory
    // keeps no instance.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsOxygenSatViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsOxygenSatViewModel_Factory(repoProvider);
  }

  // Static path for callers that already hold a repository; it makes no checks on it.
  public static VitalSignsOxygenSatViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsOxygenSatViewModel(repo);
  }
}
