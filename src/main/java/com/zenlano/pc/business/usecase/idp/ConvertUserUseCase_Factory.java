/*
 * Builds ConvertUserUseCase objects: the providers are kept as given, and each get() resolves all
 * five and passes the values to newInstance in the order dispatcher, system API, password
 * generator, application, settings. No instance is cached, so every get() returns a new use case.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.android.core.android.password.PasswordGenerator;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.interfaces.IPCApplication;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ConvertUserUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class ConvertUserUseCase_Factory implements Factory<ConvertUserUseCase> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<ISystemAPI> systemAPIProvider;

    private final Provider<PasswordGenerator> passwordGeneratorProvider;

    /**
     * Typed as IPCApplication rather than IApplication, so the binding must supply that interface.
     */
    private final Provider<IPCApplication> applicationProvider;

    private final Provider<SettingsDataSource> settingsProvider;

    public ConvertUserUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ISystemAPI> systemAPIProvider, Provider<PasswordGenerator> passwordGeneratorProvider, Provider<IPCApplication> applicationProvider, Provider<SettingsDataSource> settingsProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.systemAPIProvider = systemAPIProvider;
        this.passwordGeneratorProvider = passwordGeneratorProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call resolves every provider again; a provider that builds new objects gives each use
     * case its own.
     */
    @Override
    public ConvertUserUseCase get() {
        return newInstance(coroutineDispatcherProvider.get(), systemAPIProvider.get(), passwordGeneratorProvider.get(), applicationProvider.get(), settingsProvider.get());
    }

    /**
     * Static counterpart of the constructor that only stores the providers.
     */
    public static ConvertUserUseCase_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ISystemAPI> systemAPIProvider, Provider<PasswordGenerator> passwordGeneratorProvider, Provider<IPCApplication> applicationProvider, Provider<SettingsDataSource> settingsProvider) {
        return new ConvertUserUseCase_Factory(coroutineDispatcherProvider, systemAPIProvider, passwordGeneratorProvider, applicationProvider, settingsProvider);
    }

    /**
     * Takes ready values and calls the constructor directly, with no provider involved.
     */
    public static ConvertUserUseCase newInstance(CoroutineDispatcher coroutineDispatcher, ISystemAPI systemAPI, PasswordGenerator passwordGenerator, IPCApplication application, SettingsDataSource settings) {
        return new ConvertUserUseCase(coroutineDispatcher, systemAPI, passwordGenerator, application, settings);
    }
}
