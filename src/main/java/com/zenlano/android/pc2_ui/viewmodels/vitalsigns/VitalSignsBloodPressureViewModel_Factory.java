/*
 * Supplies VitalSignsBloodPressureViewModel objects, pairing each new view model with a
 * VitalSignsRepository resolved from the provider kept since construction.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsBloodPressureViewModel_Factory implements Factory<VitalSignsBloodPressureViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsBloodPressureViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsBloodPressureViewModel get() {
    // Nothing is cached here. Two calls give two view models, and whether they hold the same
    // repository depends on the provider.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsBloodPressureViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsBloodPressureViewModel_Factory(repoProvider);
  }

  /**
   * Builds the view model from a repository supplied by the caller, bypassing the provider.
   */
  public static VitalSignsBloodPressureViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsBloodPressureViewModel(repo);
  }
}
