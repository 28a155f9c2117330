/*
 * Supplies VitalSignsProthrombinTimeViewModel objects whose only dependency, the repository from
 * repoProvider, goes to the constructor.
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
public final class VitalSignsProthrombinTimeViewModel_Factory implements Factory<VitalSignsProthrombinTimeViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public VitalSignsProthrombinTimeViewModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VitalSignsProthrombinTimeViewModel get() {
    // Reads repoProvider on each call and constructs a fresh view model, keeping no reference to
    // it afterwards.
    return newInstance(repoProvider.get());
  }

  public static VitalSignsProthrombinTimeViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider) {
    // Only stores the provider; nothing is resolved until get is called.
    return new VitalSignsProthrombinTimeViewModel_Factory(repoProvider);
  }

  public static VitalSignsProthrombinTimeViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsProthrombinTimeViewModel(repo);
  }
}
