/*
 * Supplies VisitRecoveryNeededUseCase objects. get() takes a value from the dispatcher provider,
 * then one from the recovery helper provider, and hands both to newInstance, which calls the
 * constructor. create wraps a pair of providers in a new factory.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VisitRecoveryNeededUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class VisitRecoveryNeededUseCase_Factory implements Factory<VisitRecoveryNeededUseCase> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<VisitRecoveryHelper> visitRecoveryHelperProvider;

    public VisitRecoveryNeededUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<VisitRecoveryHelper> visitRecoveryHelperProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.visitRecoveryHelperProvider = visitRecoveryHelperProvider;
    }

    @Override
    public VisitRecoveryNeededUseCase get() {
        // The values are resolved fresh on each call, in the same order as newInstance's
        // parameters.
        return newInstance(coroutineDispatcherProvider.get(), visitRecoveryHelperProvider.get());
    }

    public static VisitRecoveryNeededUseCase_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<VisitRecoveryHelper> visitRecoveryHelperProvider) {
        return new VisitRecoveryNeededUseCase_Factory(coroutineDispatcherProvider, visitRecoveryHelperProvider);
    }

    public static VisitRecoveryNeededUseCase newInstance(CoroutineDispatcher coroutineDispatcher, VisitRecoveryHelper visitRecoveryHelper) {
        // Callers that already hold both values can build the use case here without any providers.
        return new VisitRecoveryNeededUseCase(coroutineDispatcher, visitRecoveryHelper);
    }
}
