/*
 * Supplies VitalSignsKarnofskyViewModel instances whose only dependency, the repository, comes
 * from repoProvider and goes straight into the constructor.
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
public final class VitalSignsKarnofskyViewModel_Factory implements Factory<VitalSignsKarnofskyViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsKarnofskyViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsKarnofskyViewModel get() {
    // Reads the provider on each call with no caching, so every get returns a new view model;
    // repository sharing is decided by the provider passed to create.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsKarnofskyViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsKarnofskyViewModel_Factory(repoProvider);
  }

  public static VitalSignsKarnofskyViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsKarnofskyViewModel(repo);
  }
}
