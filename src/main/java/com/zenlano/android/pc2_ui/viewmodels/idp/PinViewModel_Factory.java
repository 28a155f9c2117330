/*
 * Supplies PinViewModel instances from six providers covering the password policy, PIN validation,
 * login, profile data, connectivity observing and a coroutine dispatcher. get() pulls one value
 * from each provider, in the order the fields are declared, and passes all six to newInstance,
 * which runs the constructor. create and the public constructor do the same job; create is the
 * static form.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp;

import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider;
import com.zenlano.pc.business.presenters.login.PasswordPolicy;
import com.zenlano.pc.business.usecase.idp.LoginUseCase;
import com.zenlano.pc.business.usecase.idp.ValidatePinUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PinViewModel_Factory implements Factory<PinViewModel> {
  private final Provider<PasswordPolicy> passwordPolicyProvider;

  private final Provider<ValidatePinUseCase> validatePinUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * This field is a Provider of ProfileDataProvider, so its get() yields the ProfileDataProvider
   * object itself.
   */
  private final Provider<ProfileDataProvider> profileDataProvider;

  private final Provider<InternetConnectionObserver> internetConnectionObserverProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public PinViewModel_Factory(Provider<PasswordPolicy> passwordPolicyProvider,
      Provider<ValidatePinUseCase> validatePinUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ProfileDataProvider> profileDataProvider,
      Provider<InternetConnectionObserver> internetConnectionObserverProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.passwordPolicyProvider = passwordPolicyProvider;
    this.validatePinUseCaseProvider = validatePinUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.profileDataProvider = profileDataProvider;
    this.internetConnectionObserverProvider = internetConnectionObserverProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Builds a new PinViewModel on each call. If any of the six providers throws, the exception
   * escapes here and no view model is returned, but the providers before it have already been
   * called.
   */
  @Override
  public PinViewModel get() {
    return newInstance(passwordPolicyProvider.get(), validatePinUseCaseProvider.get(), loginUseCaseProvider.get(), profileDataProvider.get(), internetConnectionObserverProvider.get(), coroutineDispatcherProvider.get());
  }

  public static PinViewModel_Factory create(
      Provider<PasswordPolicy> passwordPolicyProvider,
      Provider<ValidatePinUseCase> validatePinUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ProfileDataProvider> profileDataProvider,
      Provider<InternetConnectionObserver> internetConnectionObserverProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new PinViewModel_Factory(passwordPolicyProvider, validatePinUseCaseProvider, loginUseCaseProvider, profileDataProvider, internetConnectionObserverProvider, coroutineDispatcherProvider);
  }

  /**
   * Forwards the six values to the constructor in the same positional order. Since all six
   * parameter types differ, passing them in the wrong order would not compile.
   */
  public static PinViewModel newInstance(PasswordPolicy passwordPolicy,
      ValidatePinUseCase validatePinUseCase, LoginUseCase loginUseCase,
      ProfileDataProvider profileDataProvider,
      InternetConnectionObserver internetConnectionObserver,
      CoroutineDispatcher coroutineDispatcher) {
    return new PinViewModel(passwordPolicy, validatePinUseCase, loginUseCase, profileDataProvider, internetConnectionObserver, coroutineDispatcher);
  }
}
