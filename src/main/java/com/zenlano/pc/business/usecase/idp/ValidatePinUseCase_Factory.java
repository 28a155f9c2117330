/*
 * Supplies ValidatePinUseCase objects to the dependency graph. The five providers are fixed at
 * construction, and each get() asks every provider for a value in turn (password generator, model,
 * application, password policy, dispatcher) and passes the values to newInstance, which calls the
 * use case's constructor. create is a static way to build the factory from the same providers.
 * newInstance also lets code build a use case from values it already holds, with no providers. The
 * final provider fields are the only state.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.android.core.android.password.PasswordGenerator;
import com.zenlano.interfaces.IApplication;
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel;
import com.zenlano.pc.business.presenters.login.PasswordPolicy;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ValidatePinUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class ValidatePinUseCase_Factory implements Factory<ValidatePinUseCase> {
    /**
     * Each provider field is final and set only in the constructor, so one factory always draws
     * from the same providers.
     */
    private final Provider<PasswordGenerator> passwordGeneratorProvider;

    private final Provider<ProfileManagementModel> modelProvider;

    private final Provider<IApplication> applicationProvider;

    private final Provider<PasswordPolicy> passwordPolicyProvider;

    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    public ValidatePinUseCase_Factory(Provider<PasswordGenerator> passwordGeneratorProvider, Provider<ProfileManagementModel> modelProvider, Provider<IApplication> applicationProvider, Provider<PasswordPolicy> passwordPolicyProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.passwordGeneratorProvider = passwordGeneratorProvider;
        this.modelProvider = modelProvider;
        this.applicationProvider = applicationProvider;
        this.passwordPolicyProvider = passwordPolicyProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    @Override
    public ValidatePinUseCase get() {
        // The providers are asked again on every call, so whether two use cases share a dependency
        // depends on how that provider was bound.
        return newInstance(passwordGeneratorProvider.get(), modelProvider.get(), applicationProvider.get(), passwordPolicyProvider.get(), coroutineDispatcherProvider.get());
    }

    public static ValidatePinUseCase_Factory create(Provider<PasswordGenerator> passwordGeneratorProvider, Provider<ProfileManagementModel> modelProvider, Provider<IApplication> applicationProvider, Provider<PasswordPolicy> passwordPolicyProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new ValidatePinUseCase_Factory(passwordGeneratorProvider, modelProvider, applicationProvider, passwordPolicyProvider, coroutineDispatcherProvider);
    }

    /**
     * The parameter order must match the ValidatePinUseCase constructor, because both get() and
     * outside callers go through this method.
     */
    public static ValidatePinUseCase newInstance(PasswordGenerator passwordGenerator, ProfileManagementModel model, IApplication application, PasswordPolicy passwordPolicy, CoroutineDispatcher coroutineDispatcher) {
        return new ValidatePinUseCase(passwordGenerator, model, application, passwordPolicy, coroutineDispatcher);
    }
}
