package com.zenlano.pc.business.usecase;

import com.zenlano.interfaces.IApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CheckDatabaseStatusUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class CheckDatabaseStatusUseCase_Factory implements Factory<CheckDatabaseStatusUseCase> {
    private final Provider<IApplication> applicationProvider;

    public CheckDatabaseStatusUseCase_Factory(Provider<IApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CheckDatabaseStatusUseCase get() {
        return newInstance(applicationProvider.get());
    }

    public static CheckDatabaseStatusUseCase_Factory create(Provider<IApplication> applicationProvider) {
        return new CheckDatabaseStatusUseCase_Factory(applicationProvider);
    }

    public static CheckDatabaseStatusUseCase newInstance(IApplication application) {
        return new CheckDatabaseStatusUseCase(application);
    }
}
