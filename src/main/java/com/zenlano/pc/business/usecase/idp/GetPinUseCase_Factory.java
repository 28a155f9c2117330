/*
 * Builds GetPinUseCase objects; get() resolves the dispatcher and settings but passes the session
 * provider itself. The use case can therefore obtain the session whenever it needs one, rather
 * than holding a single session fixed when it was built.
 */
package com.zenlano.pc.business.usecase.idp;

import com.zenlano.android.communications.IFalconSession;
import com.zenlano.interfaces.ISettings;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetPinUseCase, in the generated shape: it keeps the providers and builds a new
 * instance on each get().
 */
public final class GetPinUseCase_Factory implements Factory<GetPinUseCase> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<ISettings> settingsProvider;

    /**
     * Never resolved here; the provider object itself is handed on to the use case.
     */
    private final Provider<IFalconSession> falconSessionProvider;

    public GetPinUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ISettings> settingsProvider, Provider<IFalconSession> falconSessionProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.settingsProvider = settingsProvider;
        this.falconSessionProvider = falconSessionProvider;
    }

    /**
     * Only two of the three providers are called; the third is passed through unresolved.
     */
    @Override
    public GetPinUseCase get() {
        return newInstance(coroutineDispatcherProvider.get(), settingsProvider.get(), falconSessionProvider);
    }

    public static GetPinUseCase_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<ISettings> settingsProvider, Provider<IFalconSession> falconSessionProvider) {
        return new GetPinUseCase_Factory(coroutineDispatcherProvider, settingsProvider, falconSessionProvider);
    }

    /**
     * Its last parameter is a Provider, matching what the use case constructor takes.
     */
    public static GetPinUseCase newInstance(CoroutineDispatcher coroutineDispatcher, ISettings settings, Provider<IFalconSession> falconSession) {
        return new GetPinUseCase(coroutineDispatcher, settings, falconSession);
    }
}
