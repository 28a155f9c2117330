/*
 * Creates VitalSignsInrViewModel objects by passing the repository from repoProvider to the
 * constructor, with no field injection afterwards.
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
public final class VitalSignsInrViewModel_Factory implements Factory<VitalSignsInrViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsInrViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsInrViewModel get() {
    // The provider is read on every call and nothing is cached, so each get builds a new view
    // model; whether the repository is shared depends on the provider.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsInrViewModel_Factory create(Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsInrViewModel_Factory(repoProvider);
  }

  public static VitalSignsInrViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsInrViewModel(repo);
  }
}
