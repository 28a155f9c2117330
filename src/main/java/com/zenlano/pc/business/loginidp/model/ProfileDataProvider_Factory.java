/*
 * Supplies ProfileDataProvider objects to Dagger, with one shared factory object created on first
 * use of the holder class and a new, argument-free instance built on every get().
 */
package com.zenlano.pc.business.loginidp.model;

import dagger.internal.Factory;

public final class ProfileDataProvider_Factory implements Factory<ProfileDataProvider> {
    @Override
    public ProfileDataProvider get() {
        return newInstance();
    }

    public static ProfileDataProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProfileDataProvider newInstance() {
        return new ProfileDataProvider();
    }

    private static final class InstanceHolder {
        private static final ProfileDataProvider_Factory INSTANCE = new ProfileDataProvider_Factory();
    }
}
