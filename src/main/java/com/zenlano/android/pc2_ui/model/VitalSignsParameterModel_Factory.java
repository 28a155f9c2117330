/*
 * Builds VitalSignsParameterModel objects from two providers, a repository and a PCState. create
 * only wraps the providers. get() resolves both providers and passes the results to newInstance,
 * which calls the model constructor. The factory holds no instances of its own between calls.
 */
package com.zenlano.android.pc2_ui.model;

import com.zenlano.android.pc2_data.repository.VitalSignsParameterRepository;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalSignsParameterModel_Factory implements Factory<VitalSignsParameterModel> {
  private final Provider<VitalSignsParameterRepository> mVitalSignsParameterRepositoryProvider;

  private final Provider<PCState> mPcStateProvider;

  public VitalSignsParameterModel_Factory(
      Provider<VitalSignsParameterRepository> mVitalSignsParameterRepositoryProvider,
      Provider<PCState> mPcStateProvider) {
    this.mVitalSignsParameterRepositoryProvider = mVitalSignsParameterRepositoryProvider;
    this.mPcStateProvider = mPcStateProvider;
  }

  @Override
  public VitalSignsParameterModel get() {
    // Arguments are fetched in constructor order, repository first and then PCState. Both
    // providers are asked again on every get(), rather than reusing values from an earlier call.
    return newInstance(mVitalSignsParameterRepositoryProvider.get(), mPcStateProvider.get());
  }

  public static VitalSignsParameterModel_Factory create(
      Provider<VitalSignsParameterRepository> mVitalSignsParameterRepositoryProvider,
      Provider<PCState> mPcStateProvider) {
    return new VitalSignsParameterModel_Factory(mVitalSignsParameterRepositoryProvider, mPcStateProvider);
  }

  public static VitalSignsParameterModel newInstance(
      VitalSignsParameterRepository mVitalSignsParameterRepository, PCState mPcState) {
    // Lets a caller that already holds both dependencies build a model directly, with no providers
    // involved.
    return new VitalSignsParameterModel(mVitalSignsParameterRepository, mPcState);
  }
}
