/*
 * Supplies ViewModelMedSetup objects wired with a GetMedsActiveForSetupUseCase, a
 * SaveMedicationSetupUseCase and a MarkTaskCompletedUseCase. The three providers are stored at
 * construction. On each call, get resolves them in that order and passes the results to
 * newInstance, so every call yields a new view model.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medsetup;

import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase;
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelMedSetup_Factory implements Factory<ViewModelMedSetup> {
  private final Provider<GetMedsActiveForSetupUseCase> getMedsActiveForSetupUseCaseProvider;

  private final Provider<SaveMedicationSetupUseCase> saveMedicationSetupUseCaseProvider;

  private final Provider<MarkTaskCompletedUseCase> mMarkTaskCompletedUseCaseProvider;

  /**
   * The parameter order here, in create, in get and in newInstance matches the ViewModelMedSetup
   * constructor. All three types differ, so a swapped pair fails to compile rather than miswiring
   * silently.
   */
  public ViewModelMedSetup_Factory(
      Provider<GetMedsActiveForSetupUseCase> getMedsActiveForSetupUseCaseProvider,
      Provider<SaveMedicationSetupUseCase> saveMedicationSetupUseCaseProvider,
      Provider<MarkTaskCompletedUseCase> mMarkTaskCompletedUseCaseProvider) {
    this.getMedsActiveForSetupUseCaseProvider = getMedsActiveForSetupUseCaseProvider;
    this.saveMedicationSetupUseCaseProvider = saveMedicationSetupUseCaseProvider;
    this.mMarkTaskCompletedUseCaseProvider = mMarkTaskCompletedUseCaseProvider;
  }

  @Override
  public ViewModelMedSetup get() {
    // All three providers are asked again on each call. Whether the use cases are shared between
    // view models depends on how those providers are scoped, not on this class.
    return newInstance(getMedsActiveForSetupUseCaseProvider.get(), saveMedicationSetupUseCaseProvider.get(), mMarkTaskCompletedUseCaseProvider.get());
  }

  public static ViewModelMedSetup_Factory create(
      Provider<GetMedsActiveForSetupUseCase> getMedsActiveForSetupUseCaseProvider,
      Provider<SaveMedicationSetupUseCase> saveMedicationSetupUseCaseProvider,
      Provider<MarkTaskCompletedUseCase> mMarkTaskCompletedUseCaseProvider) {
    return new ViewModelMedSetup_Factory(getMedsActiveForSetupUseCaseProvider, saveMedicationSetupUseCaseProvider, mMarkTaskCompletedUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller passing its own use cases gets a view model
   * holding exactly those instances.
   */
  public static ViewModelMedSetup newInstance(
      GetMedsActiveForSetupUseCase getMedsActiveForSetupUseCase,
      SaveMedicationSetupUseCase saveMedicationSetupUseCase,
      MarkTaskCompletedUseCase mMarkTaskCompletedUseCase) {
    return new ViewModelMedSetup(getMedsActiveForSetupUseCase, saveMedicationSetupUseCase, mMarkTaskCompletedUseCase);
  }
}
