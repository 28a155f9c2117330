/*
 * Supplies WorkerProfilesViewModel instances from six providers: the profile management model, a
 * ConnectivityCheckerProvider, a SwitchUserUseCase, a SettingsDataSource, a ProfileDataProvider
 * and a CoroutineDispatcher. get() reads every provider once, left to right in constructor order,
 * and passes the results to newInstance, which calls the constructor. The factory holds only these
 * providers and keeps no state between calls.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp;

import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider;
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel;
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkerProfilesViewModel_Factory implements Factory<WorkerProfilesViewModel> {
  private final Provider<ProfileManagementModel> profileManagementModelProvider;

  /**
   * This field and profileDataProvider below hold providers whose values are themselves provider
   * types. get() on them therefore returns the ConnectivityCheckerProvider or ProfileDataProvider
   * object that the view model receives.
   */
  private final Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

  private final Provider<SwitchUserUseCase> switchUserUseCaseProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<ProfileDataProvider> profileDataProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Saves the providers without null checks, so a missing one surfaces as a NullPointerException
   * only when get() reaches it.
   */
  public WorkerProfilesViewModel_Factory(
      Provider<ProfileManagementModel> profileManagementModelProvider,
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider,
      Provider<SwitchUserUseCase> switchUserUseCaseProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<ProfileDataProvider> profileDataProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.profileManagementModelProvider = profileManagementModelProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.switchUserUseCaseProvider = switchUserUseCaseProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.profileDataProvider = profileDataProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * A failure in any provider stops construction at that point. By then, every provider earlier in
   * the argument list has already been called.
   */
  @Override
  public WorkerProfilesViewModel get() {
    return newInstance(profileManagementModelProvider.get(), connectivityCheckerProvider.get(), switchUserUseCaseProvider.get(), settingsDataSourceProvider.get(), profileDataProvider.get(), coroutineDispatcherProvider.get());
  }

  public static WorkerProfilesViewModel_Factory create(
      Provider<ProfileManagementModel> profileManagementModelProvider,
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider,
      Provider<SwitchUserUseCase> switchUserUseCaseProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<ProfileDataProvider> profileDataProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new WorkerProfilesViewModel_Factory(profileManagementModelProvider, connectivityCheckerProvider, switchUserUseCaseProvider, settingsDataSourceProvider, profileDataProvider, coroutineDispatcherProvider);
  }

  /**
   * Forwards the six values unchanged and in the same order to the constructor, for callers that
   * already hold them.
   */
  public static WorkerProfilesViewModel newInstance(
      ProfileManagementModel profileManagementModel,
      ConnectivityCheckerProvider connectivityCheckerProvider,
      SwitchUserUseCase switchUserUseCase, SettingsDataSource settingsDataSource,
      ProfileDataProvider profileDataProvider, CoroutineDispatcher coroutineDispatcher) {
    return new WorkerProfilesViewModel(profileManagementModel, connectivityCheckerProvider, switchUserUseCase, settingsDataSource, profileDataProvider, coroutineDispatcher);
  }
}
