/*
 * Fills the bmiModel field of an existing VitalSignsEditScreenViewModel with a BMIModel. The value
 * comes either from the stored provider through injectMembers or from the caller through the
 * static injectBmiModel, which the view model's factory also calls.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VitalSignsEditScreenViewModel_MembersInjector implements MembersInjector<VitalSignsEditScreenViewModel> {
  private final Provider<BMIModel> bmiModelProvider;

  public VitalSignsEditScreenViewModel_MembersInjector(Provider<BMIModel> bmiModelProvider) {
    this.bmiModelProvider = bmiModelProvider;
  }

  public static MembersInjector<VitalSignsEditScreenViewModel> create(
      Provider<BMIModel> bmiModelProvider) {
    return new VitalSignsEditScreenViewModel_MembersInjector(bmiModelProvider);
  }

  @Override
  public void injectMembers(VitalSignsEditScreenViewModel instance) {
    injectBmiModel(instance, bmiModelProvider.get());
  }

  public static void injectBmiModel(VitalSignsEditScreenViewModel instance, BMIModel bmiModel) {
    // A direct field write, which compiles only because bmiModel is not private and this class
    // shares the view model's package.
    instance.bmiModel = bmiModel;
  }
}
