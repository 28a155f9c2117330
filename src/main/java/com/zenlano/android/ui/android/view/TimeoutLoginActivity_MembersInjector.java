/*
 * Fills TimeoutLoginActivity's injected fields through Dagger's MembersInjector contract.
 * injectMembers first sets the base activity's Android injector, then the model and the
 * connectivity checker, taking a value from each provider on every call. The static inject methods
 * write the protected fields directly, which works because they share the activity's package.
 */
package com.zenlano.android.ui.android.view;

import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Instances come from the constructor or the equivalent static create factory.
 */
public final class TimeoutLoginActivity_MembersInjector implements MembersInjector<TimeoutLoginActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginIdpModel> modelProvider;

  private final Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

  public TimeoutLoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginIdpModel> modelProvider,
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.modelProvider = modelProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static MembersInjector<TimeoutLoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginIdpModel> modelProvider,
      Provider<ConnectivityCheckerProvider> connectivityCheckerProvider) {
    return new TimeoutLoginActivity_MembersInjector(
        androidInjectorProvider, modelProvider, connectivityCheckerProvider);
  }

  @Override
  public void injectMembers(TimeoutLoginActivity instance) {
    // Base-class injection runs first, then this activity's own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectModel(instance, modelProvider.get());
    injectConnectivityCheckerProvider(instance, connectivityCheckerProvider.get());
  }

  /**
   * Each static method sets one field and can be called without a full injectMembers pass.
   */
  public static void injectModel(
      TimeoutLoginActivity instance, LoginIdpModel model) {
    instance.model = model;
  }

  public static void injectConnectivityCheckerProvider(
      TimeoutLoginActivity instance,
      ConnectivityCheckerProvider connectivityCheckerProvider) {
    instance.connectivityCheckerProvider = connectivityCheckerProvider;
  }
}
