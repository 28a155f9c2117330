/*
 * Sets the selectionsViewModel field on an already constructed VitalSignsHistoryViewModel. The
 * value comes either from the stored provider through injectMembers or from an argument through
 * the static injectSelectionsViewModel, which the factory's get also calls.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VitalSignsHistoryViewModel_MembersInjector implements MembersInjector<VitalSignsHistoryViewModel> {
  private final Provider<VitalSignsSelectionsViewModel> selectionsViewModelProvider;

  public VitalSignsHistoryViewModel_MembersInjector(
      Provider<VitalSignsSelectionsViewModel> selectionsViewModelProvider) {
    this.selectionsViewModelProvider = selectionsViewModelProvider;
  }

  public static MembersInjector<VitalSignsHistoryViewModel> create(
      Provider<VitalSignsSelectionsViewModel> selectionsViewModelProvider) {
    return new VitalSignsHistoryViewModel_MembersInjector(selectionsViewModelProvider);
  }

  @Override
  public void injectMembers(VitalSignsHistoryViewModel instance) {
    injectSelectionsViewModel(instance, selectionsViewModelProvider.get());
  }

  public static void injectSelectionsViewModel(VitalSignsHistoryViewModel instance,
      VitalSignsSelectionsViewModel selectionsViewModel) {
    // A plain field write with no check, so a null argument is stored as it is and any earlier
    // value is overwritten; the field must be visible to this package.
    instance.selectionsViewModel = selectionsViewModel;
  }
}
