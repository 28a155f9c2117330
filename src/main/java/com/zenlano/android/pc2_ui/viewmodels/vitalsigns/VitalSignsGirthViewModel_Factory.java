/*
 * Supplies VitalSignsGirthViewModel objects, each built with a VitalSignsRepository that get
 * obtains from the provider kept since construction.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsGirthViewModel_Factory implements Factory<VitalSignsGirthViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsGirthViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsGirthViewModel get() {
    // One provider lookup and one new view model per call, with nothing retained between calls.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsGirthViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsGirthViewModel_Factory(repoProvider);
  }

  /**
   * Direct construction for callers holding a repository, and the stored provider is not touched.
   */
  public static VitalSignsGirthViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsGirthViewModel(repo);
  }
}
