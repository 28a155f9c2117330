/*
 * Builds ChangeAgentPinUseCase objects from five stored providers. Each get() asks every provider
 * for a value and hands the values, in constructor order, to newInstance. Nothing is cached, so
 * each call yields a fresh use case whose dependencies are whatever the providers return at that
 * moment.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.android.core.android.password.PasswordGenerator;
import com.zenlano.interfaces.IApplication;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ChangeAgentPinUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class ChangeAgentPinUseCase_Factory implements Factory<ChangeAgentPinUseCase> {
    private final Provider<IApplication> applicationProvider;

    /**
     * Both PIN use cases are resolved in get(), so the built use case receives instances rather
     * than providers.
     */
    private final Provider<PutPinUseCase> putPinUseCaseProvider;

    private final Provider<GetPinUseCase> getPinUseCaseProvider;

    private final Provider<PasswordGenerator> passwordGeneratorProvider;

    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    public ChangeAgentPinUseCase_Factory(Provider<IApplication> applicationProvider, Provider<PutPinUseCase> putPinUseCaseProvider, Provider<GetPinUseCase> getPinUseCaseProvider, Provider<PasswordGenerator> passwordGeneratorProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.putPinUseCaseProvider = putPinUseCaseProvider;
        this.getPinUseCaseProvider = getPinUseCaseProvider;
        this.passwordGeneratorProvider = passwordGeneratorProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    /**
     * Resolves all five providers on every call, in argument order, before the constructor runs.
     */
    @Override
    public ChangeAgentPinUseCase get() {
        // The order application, put, get, password generator, dispatcher must match newInstance
        // and the use case constructor.
        return newInstance(applicationProvider.get(), putPinUseCaseProvider.get(), getPinUseCaseProvider.get(), passwordGeneratorProvider.get(), coroutineDispatcherProvider.get());
    }

    /**
     * Static equivalent of the constructor; it neither checks nor resolves the providers.
     */
    public static ChangeAgentPinUseCase_Factory create(Provider<IApplication> applicationProvider, Provider<PutPinUseCase> putPinUseCaseProvider, Provider<GetPinUseCase> getPinUseCaseProvider, Provider<PasswordGenerator> passwordGeneratorProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new ChangeAgentPinUseCase_Factory(applicationProvider, putPinUseCaseProvider, getPinUseCaseProvider, passwordGeneratorProvider, coroutineDispatcherProvider);
    }

    /**
     * Builds a use case from ready values without any provider, callable without a factory
     * instance.
     */
    public static ChangeAgentPinUseCase newInstance(IApplication application, PutPinUseCase putPinUseCase, GetPinUseCase getPinUseCase, PasswordGenerator passwordGenerator, CoroutineDispatcher coroutineDispatcher) {
        return new ChangeAgentPinUseCase(application, putPinUseCase, getPinUseCase, passwordGenerator, coroutineDispatcher);
    }
}
