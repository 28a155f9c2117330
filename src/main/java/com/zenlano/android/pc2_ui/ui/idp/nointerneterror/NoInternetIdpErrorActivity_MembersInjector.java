/*
 * Supplies a NoInternetIdpErrorActivity with its Dagger dependencies. injectMembers first sets the
 * Android injector through the DaggerAppCompatActivity helper, then assigns a view model taken
 * from its provider. Both providers are resolved again on every injectMembers call. Whether this
 * yields a new view model each time depends on how the provider is bound.
 */
package com.zenlano.android.pc2_ui.ui.idp.nointerneterror;

import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class NoInternetIdpErrorActivity_MembersInjector implements MembersInjector<NoInternetIdpErrorActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<NoInternetIdpErrorViewModel> viewModelProvider;

    /**
     * Stores the providers without resolving them, so building the injector creates no
     * dependencies.
     */
    public NoInternetIdpErrorActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<NoInternetIdpErrorViewModel> viewModelProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Static factory the component uses; it behaves the same as the constructor and returns a new
     * injector on each call.
     */
    public static MembersInjector<NoInternetIdpErrorActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<NoInternetIdpErrorViewModel> viewModelProvider) {
        return new NoInternetIdpErrorActivity_MembersInjector(androidInjectorProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(NoInternetIdpErrorActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }

    /**
     * Writes the field directly, which requires viewModel to be non-private in
     * NoInternetIdpErrorActivity. Callers that already hold a view model can use this without
     * going through a provider.
     */
    public static void injectViewModel(NoInternetIdpErrorActivity instance, NoInternetIdpErrorViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
