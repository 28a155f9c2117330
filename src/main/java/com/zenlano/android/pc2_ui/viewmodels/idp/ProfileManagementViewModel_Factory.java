/*
 * Supplies ProfileManagementViewModel instances from a ProfileManagementModel provider and a
 * CoroutineDispatcher provider. get() takes one value from each and builds the view model through
 * newInstance.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp;

import com.zenlano.pc.business.loginidp.model.ProfileManagementModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProfileManagementViewModel_Factory implements Factory<ProfileManagementViewModel> {
  private final Provider<ProfileManagementModel> profileManagementModelProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ProfileManagementViewModel_Factory(
      Provider<ProfileManagementModel> profileManagementModelProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.profileManagementModelProvider = profileManagementModelProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Creates a fresh view model on every call. The model and dispatcher are shared between view
   * models only if their providers return the same objects.
   */
  @Override
  public ProfileManagementViewModel get() {
    return newInstance(profileManagementModelProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ProfileManagementViewModel_Factory create(
      Provider<ProfileManagementModel> profileManagementModelProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ProfileManagementViewModel_Factory(profileManagementModelProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the view model directly from values already in hand, without touching any provider.
   */
  public static ProfileManagementViewModel newInstance(
      ProfileManagementModel profileManagementModel, CoroutineDispatcher coroutineDispatcher) {
    return new ProfileManagementViewModel(profileManagementModel, coroutineDispatcher);
  }
}
