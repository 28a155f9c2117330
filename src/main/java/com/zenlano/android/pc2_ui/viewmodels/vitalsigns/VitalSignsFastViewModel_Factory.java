/*
 * Supplies VitalSignsFastViewModel objects, each constructed around a VitalSignsRepository pulled
 * from the provider held since construction.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsFastViewModel_Factory implements Factory<VitalSignsFastViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsFastViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsFastViewModel get() {
    // The provider is resolved anew on each call, and the result goes to a freshly constructed
    // view model.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsFastViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsFastViewModel_Factory(repoProvider);
  }

  /**
   * Constructs the view model from a caller-supplied repository, with no provider involved.
   */
  public static VitalSignsFastViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsFastViewModel(repo);
  }
}
