/*
 * Supplies VitalSignsCircumferenceViewModel objects, each wired to a VitalSignsRepository that get
 * resolves from the provider stored at construction.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsCircumferenceViewModel_Factory implements Factory<VitalSignsCircumferenceViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsCircumferenceViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsCircumferenceViewModel get() {
    // Every call resolves the provider again and constructs a separate view model.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsCircumferenceViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsCircumferenceViewModel_Factory(repoProvider);
  }

  /**
   * Skips the provider and constructs the view model around the repository passed in by the
   * caller.
   */
  public static VitalSignsCircumferenceViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsCircumferenceViewModel(repo);
  }
}
