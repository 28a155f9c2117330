/*
 * Builds LoginUseCase objects from six stored providers. Each get() resolves all of them and
 * passes the values to newInstance in the order dispatcher, system API, application, password
 * generator, settings, connectivity checker provider. No instance is reused between calls, so
 * every login use case gets dependencies as the providers supply them at that call.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.android.core.android.password.PasswordGenerator;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.interfaces.IPCApplication;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LoginUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<ISystemAPI> systemAPIProvider;

    /**
     * Typed as IPCApplication, not the more general IApplication.
     */
    private final Provider<IPCApplication> applicationProvider;

    private final Provider<PasswordGenerator> passwordGeneratorProvider;

    private final Provider<SettingsDataSource> settingsProvider;

    /**
     * A Provider of a ConnectivityCheckerProvider; get() resolves only this outer provider, so the
     * use case receives the ConnectivityCheckerProvider object.
     */
    private final Provider<ConnectivityCheckerProvider> connectivityCheckerProviderProvider;

    public LoginUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ISystemAPI> systemAPIProvider, Provider<IPCApplication> applicationProvider, Provider<PasswordGenerator> passwordGeneratorProvider, Provider<SettingsDataSource> settingsProvider, Provider<ConnectivityCheckerProvider> connectivityCheckerProviderProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.systemAPIProvider = systemAPIProvider;
        this.applicationProvider = applicationProvider;
        this.passwordGeneratorProvider = passwordGeneratorProvider;
        this.settingsProvider = settingsProvider;
        this.connectivityCheckerProviderProvider = connectivityCheckerProviderProvider;
    }

    /**
     * Resolves all six providers on each call; none of the values are kept by the factory.
     */
    @Override
    public LoginUseCase get() {
        // Argument order must match newInstance and the LoginUseCase constructor exactly.
        return newInstance(coroutineDispatcherProvider.get(), systemAPIProvider.get(), applicationProvider.get(), passwordGeneratorProvider.get(), settingsProvider.get(), connectivityCheckerProviderProvider.get());
    }

    /**
     * Static counterpart of the constructor; the providers are stored, not called.
     */
    public static LoginUseCase_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ISystemAPI> systemAPIProvider, Provider<IPCApplication> applicationProvider, Provider<PasswordGenerator> passwordGeneratorProvider, Provider<SettingsDataSource> settingsProvider, Provider<ConnectivityCheckerProvider> connectivityCheckerProviderProvider) {
        return new LoginUseCase_Factory(coroutineDispatcherProvider, systemAPIProvider, applicationProvider, passwordGeneratorProvider, settingsProvider, connectivityCheckerProviderProvider);
    }

    /**
     * Direct construction from ready values, callable without a factory instance.
     */
    public static LoginUseCase newInstance(CoroutineDispatcher coroutineDispatcher, ISystemAPI systemAPI, IPCApplication application, PasswordGenerator passwordGenerator, SettingsDataSource settings, ConnectivityCheckerProvider connectivityCheckerProvider) {
        return new LoginUseCase(coroutineDispatcher, systemAPI, application, passwordGenerator, settings, connectivityCheckerProvider);
    }
}
