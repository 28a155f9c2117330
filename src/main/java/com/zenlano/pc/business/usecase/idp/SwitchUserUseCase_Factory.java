/*
 * Builds SwitchUserUseCase objects from six stored providers. Each get() resolves them all and
 * passes the values to newInstance in the order dispatcher, profile data provider, settings data
 * source, storage API, application, database functions. No instance is cached, so each call
 * returns a new use case wired with the providers' current values.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.business.PCDatabaseFunctions;
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SwitchUserUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class SwitchUserUseCase_Factory implements Factory<SwitchUserUseCase> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    /**
     * A Provider of a ProfileDataProvider; get() resolves it to the ProfileDataProvider itself.
     */
    private final Provider<ProfileDataProvider> profileDataProviderProvider;

    private final Provider<SettingsDataSource> settingsDataSourceProvider;

    /**
     * Named for storage properties but typed as IStorageAPI; the constructor parameter is named
     * the same way.
     */
    private final Provider<IStorageAPI> storagePropertiesProvider;

    private final Provider<IApplication> applicationProvider;

    /**
     * Resolved anew on each get(); whether the same PCDatabaseFunctions object comes back depends
     * on its binding.
     */
    private final Provider<PCDatabaseFunctions> databaseFunctionsProvider;

    public SwitchUserUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ProfileDataProvider> profileDataProviderProvider, Provider<SettingsDataSource> settingsDataSourceProvider, Provider<IStorageAPI> storagePropertiesProvider, Provider<IApplication> applicationProvider, Provider<PCDatabaseFunctions> databaseFunctionsProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.profileDataProviderProvider = profileDataProviderProvider;
        this.settingsDataSourceProvider = settingsDataSourceProvider;
        this.storagePropertiesProvider = storagePropertiesProvider;
        this.applicationProvider = applicationProvider;
        this.databaseFunctionsProvider = databaseFunctionsProvider;
    }

    /**
     * Resolves all six providers in argument order before the use case is built.
     */
    @Override
    public SwitchUserUseCase get() {
        return newInstance(coroutineDispatcherProvider.get(), profileDataProviderProvider.get(), settingsDataSourceProvider.get(), storagePropertiesProvider.get(), applicationProvider.get(), databaseFunctionsProvider.get());
    }

    /**
     * Static counterpart of the constructor that stores the providers without calling them.
     */
    public static SwitchUserUseCase_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ProfileDataProvider> profileDataProviderProvider, Provider<SettingsDataSource> settingsDataSourceProvider, Provider<IStorageAPI> storagePropertiesProvider, Provider<IApplication> applicationProvider, Provider<PCDatabaseFunctions> databaseFunctionsProvider) {
        return new SwitchUserUseCase_Factory(coroutineDispatcherProvider, profileDataProviderProvider, settingsDataSourceProvider, storagePropertiesProvider, applicationProvider, databaseFunctionsProvider);
    }

    /**
     * Direct construction from ready values, in the same order as get() passes them.
     */
    public static SwitchUserUseCase newInstance(CoroutineDispatcher coroutineDispatcher, ProfileDataProvider profileDataProvider, SettingsDataSource settingsDataSource, IStorageAPI storageProperties, IApplication application, PCDatabaseFunctions databaseFunctions) {
        return new SwitchUserUseCase(coroutineDispatcher, profileDataProvider, settingsDataSource, storageProperties, application, databaseFunctions);
    }
}
