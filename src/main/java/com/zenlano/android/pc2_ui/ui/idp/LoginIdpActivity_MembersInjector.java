/*
 * Sets up a LoginIdpActivity's dependencies for Dagger. injectMembers takes one value from each of
 * two providers and assigns them to the activity. The Android injector is set first, through the
 * DaggerAppCompatActivity helper, and the viewFactory field second. The providers are kept
 * unresolved, so their get() runs again on every injectMembers call.
 */
package com.zenlano.android.pc2_ui.ui.idp;

import com.zenlano.interfaces.IMVPViewFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginIdpActivity_MembersInjector implements MembersInjector<LoginIdpActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<IMVPViewFactory> viewFactoryProvider;

    /**
     * Only stores the providers; none is called until injectMembers.
     */
    public LoginIdpActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<IMVPViewFactory> viewFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewFactoryProvider = viewFactoryProvider;
    }

    /**
     * Static entry point for the component; it builds a new injector exactly as the constructor
     * does.
     */
    public static MembersInjector<LoginIdpActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<IMVPViewFactory> viewFactoryProvider) {
        return new LoginIdpActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider);
    }

    @Override
    public void injectMembers(LoginIdpActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectViewFactory(instance, viewFactoryProvider.get());
    }

    /**
     * Assigns the field directly, so viewFactory must not be private in LoginIdpActivity. Because
     * the method is public and static, a caller that already holds a factory can set it without a
     * provider.
     */
    public static void injectViewFactory(LoginIdpActivity instance, IMVPViewFactory viewFactory) {
        instance.viewFactory = viewFactory;
    }
}
