/*
 * Supplies VitalSignsBaseEditViewModelImpl objects, each built around a VitalSignsRepository taken
 * from the stored provider when get is called.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsBaseEditViewModelImpl_Factory implements Factory<VitalSignsBaseEditViewModelImpl> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsBaseEditViewModelImpl_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsBaseEditViewModelImpl get() {
    // The provider is queried on every call, and a new view model is constructed each time.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsBaseEditViewModelImpl_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsBaseEditViewModelImpl_Factory(repoProvider);
  }

  /**
   * Direct path for a caller that already has a repository.
   */
  public static VitalSignsBaseEditViewModelImpl newInstance(VitalSignsRepository repo) {
    return new VitalSignsBaseEditViewModelImpl(repo);
  }
}
