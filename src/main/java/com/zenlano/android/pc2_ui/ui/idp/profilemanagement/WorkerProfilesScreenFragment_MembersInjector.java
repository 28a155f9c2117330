/*
 * Injects a WorkerProfilesScreenFragment. injectMembers sets the Android injector through the
 * DaggerFragment base injector, then the WorkerProfilesViewModel, the system API and the settings,
 * each from its own provider stored at construction. injectMembers delegates to the static inject
 * methods, which assign one field each, so a change to a field name or type must be made in the
 * matching method.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement;

import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISystemAPI;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WorkerProfilesScreenFragment_MembersInjector implements MembersInjector<WorkerProfilesScreenFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * These are held as providers, not values, so the dependencies are resolved when injectMembers
   * runs rather than when this injector is built.
   */
  private final Provider<WorkerProfilesViewModel> viewModelProvider;

  private final Provider<ISystemAPI> systemAPIProvider;

  private final Provider<ISettings> settingsProvider;

  public WorkerProfilesScreenFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkerProfilesViewModel> viewModelProvider, Provider<ISystemAPI> systemAPIProvider,
      Provider<ISettings> settingsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
    this.systemAPIProvider = systemAPIProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<WorkerProfilesScreenFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkerProfilesViewModel> viewModelProvider, Provider<ISystemAPI> systemAPIProvider,
      Provider<ISettings> settingsProvider) {
    return new WorkerProfilesScreenFragment_MembersInjector(androidInjectorProvider, viewModelProvider, systemAPIProvider, settingsProvider);
  }

  @Override
  public void injectMembers(WorkerProfilesScreenFragment instance) {
    // The order follows the class hierarchy: the base-fragment field is set before the three
    // fields declared on this fragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSystemAPI(instance, systemAPIProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectViewModel(WorkerProfilesScreenFragment instance,
      WorkerProfilesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * This is a plain assignment with no check, so passing null leaves the fragment with no system
   * API.
   */
  public static void injectSystemAPI(WorkerProfilesScreenFragment instance, ISystemAPI systemAPI) {
    instance.systemAPI = systemAPI;
  }

  public static void injectSettings(WorkerProfilesScreenFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
