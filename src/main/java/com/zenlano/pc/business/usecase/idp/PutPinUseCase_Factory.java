/*
 * Builds PutPinUseCase objects: get() resolves the settings, context and dispatcher providers but
 * passes the session provider through unresolved. The use case can thus obtain a session when it
 * stores a PIN rather than at construction. Each get() returns a new use case.
 */
package com.zenlano.pc.business.usecase.idp;

import android.content.Context;
import com.zenlano.android.communications.IFalconSession;
import com.zenlano.interfaces.ISettings;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PutPinUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class PutPinUseCase_Factory implements Factory<PutPinUseCase> {
    private final Provider<ISettings> settingsProvider;

    /**
     * Handed on as a Provider, never called in this factory.
     */
    private final Provider<IFalconSession> falconSessionProvider;

    /**
     * Resolved on each get(), so the use case receives whatever Context the binding supplies at
     * that moment.
     */
    private final Provider<Context> contextProvider;

    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    public PutPinUseCase_Factory(Provider<ISettings> settingsProvider, Provider<IFalconSession> falconSessionProvider, Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.settingsProvider = settingsProvider;
        this.falconSessionProvider = falconSessionProvider;
        this.contextProvider = contextProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    /**
     * Three providers are resolved and the second argument stays a provider.
     */
    @Override
    public PutPinUseCase get() {
        return newInstance(settingsProvider.get(), falconSessionProvider, contextProvider.get(), coroutineDispatcherProvider.get());
    }

    public static PutPinUseCase_Factory create(Provider<ISettings> settingsProvider, Provider<IFalconSession> falconSessionProvider, Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new PutPinUseCase_Factory(settingsProvider, falconSessionProvider, contextProvider, coroutineDispatcherProvider);
    }

    /**
     * The session parameter is a Provider, matching the constructor it forwards to.
     */
    public static PutPinUseCase newInstance(ISettings settings, Provider<IFalconSession> falconSession, Context context, CoroutineDispatcher coroutineDispatcher) {
        return new PutPinUseCase(settings, falconSession, context, coroutineDispatcher);
    }
}
