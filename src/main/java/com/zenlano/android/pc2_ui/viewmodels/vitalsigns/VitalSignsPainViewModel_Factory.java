/*
 * Builds VitalSignsPainViewModel objects from one dependency, the repository, which is fetched
 * from repoProvider only when get runs.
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
public final class VitalSignsPainViewModel_Factory implements Factory<VitalSignsPainViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsPainViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsPainViewModel get() {
    // Nothing is cached, so two calls give two view models; whether they share one repository
    // depends on the provider.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsPainViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    // Does the same thing as calling the public constructor.
    return new VitalSignsPainViewModel_Factory(repoProvider);
  }

  public static VitalSignsPainViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsPainViewModel(repo);
  }
}
