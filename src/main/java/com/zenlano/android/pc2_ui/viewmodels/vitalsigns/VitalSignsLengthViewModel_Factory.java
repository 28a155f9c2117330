/*
 * Supplies VitalSignsLengthViewModel instances by handing the repository from repoProvider to the
 * constructor; nothing is injected after construction.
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
public final class VitalSignsLengthViewModel_Factory implements Factory<VitalSignsLengthViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsLengthViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsLengthViewModel get() {
    // No caching here: each call reads the provider again and constructs a fresh view model.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsLengthViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsLengthViewModel_Factory(repoProvider);
  }

  // Usable without a provider when the repository is already at hand; it only calls the
  // constructor.
  public static VitalSignsLengthViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsLengthViewModel(repo);
  }
}
