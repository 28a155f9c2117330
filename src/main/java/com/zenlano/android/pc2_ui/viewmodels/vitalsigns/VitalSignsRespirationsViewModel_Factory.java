/*
 * Builds VitalSignsRespirationsViewModel objects whose only dependency, the repository, is
 * obtained from repoProvider when get is called.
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
public final class VitalSignsRespirationsViewModel_Factory implements Factory<VitalSignsRespirationsViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsRespirationsViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsRespirationsViewModel get() {
    // Each call reads the provider again, so repeated calls give separate view models; whether the
    // repository is shared is up to the provider.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsRespirationsViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    // Wraps the provider without reading it.
    return new VitalSignsRespirationsViewModel_Factory(repoProvider);
  }

  public static VitalSignsRespirationsViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsRespirationsViewModel(repo);
  }
}
