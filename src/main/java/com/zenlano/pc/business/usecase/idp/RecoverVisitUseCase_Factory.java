/*
 * Builds RecoverVisitUseCase objects from a dispatcher and a visit recovery helper. Each get()
 * resolves both providers and constructs a new use case through newInstance.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RecoverVisitUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class RecoverVisitUseCase_Factory implements Factory<RecoverVisitUseCase> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<VisitRecoveryHelper> visitRecoveryHelperProvider;

    public RecoverVisitUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<VisitRecoveryHelper> visitRecoveryHelperProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.visitRecoveryHelperProvider = visitRecoveryHelperProvider;
    }

    /**
     * Both providers are called on every get(), so a helper bound as a new object per request is
     * not shared between use cases.
     */
    @Override
    public RecoverVisitUseCase get() {
        return newInstance(coroutineDispatcherProvider.get(), visitRecoveryHelperProvider.get());
    }

    /**
     * Static counterpart of the constructor; it only stores the two providers.
     */
    public static RecoverVisitUseCase_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<VisitRecoveryHelper> visitRecoveryHelperProvider) {
        return new RecoverVisitUseCase_Factory(coroutineDispatcherProvider, visitRecoveryHelperProvider);
    }

    /**
     * Builds the use case from a ready dispatcher and helper.
     */
    public static RecoverVisitUseCase newInstance(CoroutineDispatcher coroutineDispatcher, VisitRecoveryHelper visitRecoveryHelper) {
        return new RecoverVisitUseCase(coroutineDispatcher, visitRecoveryHelper);
    }
}
