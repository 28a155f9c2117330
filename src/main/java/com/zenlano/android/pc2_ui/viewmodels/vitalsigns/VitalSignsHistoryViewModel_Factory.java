/*
 * Builds a VitalSignsHistoryViewModel in two steps. First the repository goes into the
 * constructor. Then the selections view model is written into the new object's field through
 * VitalSignsHistoryViewModel_MembersInjector. Each call to get reads both providers again, and
 * nothing is cached here.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VitalSignsHistoryViewModel_Factory implements Factory<VitalSignsHistoryViewModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  private final Provider<VitalSignsSelectionsViewModel> selectionsViewModelProvider;

  public VitalSignsHistoryViewModel_Factory(Provider<VitalSignsRepository> repoProvider,
      Provider<VitalSignsSelectionsViewModel> selectionsViewModelProvider) {
    this.repoProvider = repoProvider;
    this.selectionsViewModelProvider = selectionsViewModelProvider;
  }

  @Override
  public VitalSignsHistoryViewModel get() {
    // The field is set only after the constructor returns, so the constructor cannot see the
    // injected selections view model.
    VitalSignsHistoryViewModel instance = newInstance(repoProvider.get());
    VitalSignsHistoryViewModel_MembersInjector.injectSelectionsViewModel(instance, selectionsViewModelProvider.get());
    return instance;
  }

  public static VitalSignsHistoryViewModel_Factory create(
      Provider<VitalSignsRepository> repoProvider,
      Provider<VitalSignsSelectionsViewModel> selectionsViewModelProvider) {
    return new VitalSignsHistoryViewModel_Factory(repoProvider, selectionsViewModelProvider);
  }

  // Fills only the constructor argument, so a direct caller must also call
  // injectSelectionsViewModel.
  public static VitalSignsHistoryViewModel newInstance(VitalSignsRepository repo) {
    return new VitalSignsHistoryViewModel(repo);
  }
}
