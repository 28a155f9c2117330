/*
 * Supplies VitalSignsEditScreenViewModel objects in two steps. The constructor receives a
 * VitalSignsRepository, and afterwards the bmiModel field is filled through
 * VitalSignsEditScreenViewModel_MembersInjector with a BMIModel from the second provider.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsEditScreenViewModel_Factory implements Factory<VitalSignsEditScreenViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  private final Provider<BMIModel> bmiModelProvider;

  public VitalSignsEditScreenViewModel_Factory(Provider<VitalSignsRepository> repoProvider,
      Provider<BMIModel> bmiModelProvider) {
    this.repoProvider = repoProvider;
    this.bmiModelProvider = bmiModelProvider;
  }

  @Override
  public VitalSignsEditScreenViewModel get() {
    VitalSignsEditScreenViewModel instance = newInstance(repoProvider.get());
    // Field injection happens after construction, so the view model's constructor cannot rely on
    // bmiModel. Without this line the field would be left unset by this factory.
    VitalSignsEditScreenViewModel_MembersInjector.injectBmiModel(instance, bmiModelProvider.get());
    return instance;
  }

  public static VitalSignsEditScreenViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider, Provider<BMIModel> bmiModelProvider) {
    return new VitalSignsEditScreenViewModel_Factory(repoProvider, bmiModelProvider);
  }

  /**
   * Sets only the repository, so callers using this path must inject bmiModel themselves, as get
   * does.
   */
  public static VitalSignsEditScreenViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsEditScreenViewModel(repo);
  }
}
