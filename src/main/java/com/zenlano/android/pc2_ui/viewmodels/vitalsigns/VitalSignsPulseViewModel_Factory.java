/*
 * Produces VitalSignsPulseViewModel objects by passing the repository from repoProvider to the
 * constructor; no members are injected later.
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
public final class VitalSignsPulseViewModel_Factory implements Factory<VitalSignsPulseViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsPulseViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsPulseViewModel get() {
    // Returns a new view model on each call, since the provider is read every time and nothing is
    // stored.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsPulseViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    return new VitalSignsPulseViewModel_Factory(repoProvider);
  }

  // Direct construction for callers that already hold a repository.
  public static VitalSignsPulseViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsPulseViewModel(repo);
  }
}
