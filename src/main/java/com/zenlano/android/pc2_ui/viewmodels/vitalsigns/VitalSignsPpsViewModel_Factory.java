/*
 * Creates VitalSignsPpsViewModel objects by giving the repository from repoProvider to the
 * constructor, with no later field injection.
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
public final class VitalSignsPpsViewModel_Factory implements Factory<VitalSignsPpsViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsPpsViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsPpsViewModel get() {
    // The provider is consulted on every call, so each get builds a new view model rather than
    // returning a stored one.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsPpsViewModel_Factory create(Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsPpsViewModel_Factory(repoProvider);
  }

  // Takes the repository directly and only calls the constructor.
  public static VitalSignsPpsViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsPpsViewModel(repo);
  }
}
