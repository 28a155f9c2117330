/*
 * Builds a new PasswordPolicy for injection, taking the settings from the stored provider on each
 * get call. create wraps a provider in a factory, and newInstance builds directly from a settings
 * object.
 */
package com.zenlano.pc.business.presenters.login;

import com.zenlano.interfaces.ISettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordPolicy_Factory implements Factory<PasswordPolicy>
{
    private final Provider<ISettings> settingsProvider;

    public PasswordPolicy_Factory(Provider<ISettings> settingsProvider)
    {
        this.settingsProvider = settingsProvider;
    }


    @Override
    public PasswordPolicy get()
    {
        // Every call yields a new PasswordPolicy, so none is shared between get calls.
        return newInstance(settingsProvider.get());
    }

    public static PasswordPolicy_Factory create(Provider<ISettings> settingsProvider)
    {
        return new PasswordPolicy_Factory(settingsProvider);
    }

    public static PasswordPolicy newInstance(ISettings settings)
    {
        return new PasswordPolicy(settings);
    }

}
