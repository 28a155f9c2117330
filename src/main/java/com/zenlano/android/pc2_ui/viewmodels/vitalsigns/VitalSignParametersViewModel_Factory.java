/*
 * Supplies VitalSignParametersViewModel objects from a VitalSignsParameterModel provider and a
 * kotlinx CoroutineDispatcher provider, both stored at construction. Each get resolves the model
 * first, then the dispatcher, and builds a new view model through newInstance.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VitalSignParametersViewModel_Factory implements Factory<VitalSignParametersViewModel> {
  /**
   * Though named as a repository provider, it yields VitalSignsParameterModel instances, which
   * reach the constructor as its first argument.
   */
  private final Provider<VitalSignsParameterModel> mRepositoryProvider;

  /**
   * The dispatcher arrives as an argument, so the view model receives whatever CoroutineDispatcher
   * is passed to create or newInstance.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VitalSignParametersViewModel_Factory(
      Provider<VitalSignsParameterModel> mRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VitalSignParametersViewModel get() {
    return newInstance(mRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static VitalSignParametersViewModel_Factory create(
      Provider<VitalSignsParameterModel> mRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VitalSignParametersViewModel_Factory(mRepositoryProvider, ioDispatcherProvider);
  }

  public static VitalSignParametersViewModel newInstance(
      VitalSignsParameterModel mRepository, CoroutineDispatcher ioDispatcher) {
    return new VitalSignParametersViewModel(mRepository, ioDispatcher);
  }
}
