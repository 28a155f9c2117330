/*
 * Supplies VitalSignsBloodSugarViewModel objects, each constructed with a VitalSignsRepository
 * that get pulls from the stored provider.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsBloodSugarViewModel_Factory implements Factory<VitalSignsBloodSugarViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsBloodSugarViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsBloodSugarViewModel get() {
    // A new view model is created on every call, and the provider is asked once per call.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsBloodSugarViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsBloodSugarViewModel_Factory(repoProvider);
  }

  /**
   * Static construction path used by get, also usable when a repository is already in hand.
   */
  public static VitalSignsBloodSugarViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsBloodSugarViewModel(repo);
  }
}
