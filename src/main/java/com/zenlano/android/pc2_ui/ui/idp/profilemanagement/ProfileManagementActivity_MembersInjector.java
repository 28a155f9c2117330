/*
 * Fills a ProfileManagementActivity's fields. injectMembers sets the activity's Android injector
 * through the DaggerAppCompatActivity base injector, then assigns the ProfileManagementViewModel
 * taken from its provider.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement;

import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProfileManagementActivity_MembersInjector implements MembersInjector<ProfileManagementActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProfileManagementViewModel> viewModelProvider;

  public ProfileManagementActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProfileManagementViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ProfileManagementActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProfileManagementViewModel> viewModelProvider) {
    return new ProfileManagementActivity_MembersInjector(androidInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ProfileManagementActivity instance) {
    // The base-activity field is set first, then the subclass view model. Each of the two
    // providers is asked once per injectMembers call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Stores the given view model as is. It is static so a caller with the value in hand can inject
   * this one field without an injector instance.
   */
  public static void injectViewModel(ProfileManagementActivity instance,
      ProfileManagementViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
