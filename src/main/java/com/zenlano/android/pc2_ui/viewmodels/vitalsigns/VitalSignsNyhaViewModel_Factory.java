/*
 * Produces VitalSignsNyhaViewModel objects whose sole constructor argument is the repository taken
 * from repoProvider.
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
public final class VitalSignsNyhaViewModel_Factory implements Factory<VitalSignsNyhaViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsNyhaViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsNyhaViewModel get() {
    // The provider is read only here, not in the constructor or in create, so the repository is
    // resolved lazily, once per get, and each get yields a new view model.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsNyhaViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsNyhaViewModel_Factory(repoProvider);
  }

  public static VitalSignsNyhaViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsNyhaViewModel(repo);
  }
}
