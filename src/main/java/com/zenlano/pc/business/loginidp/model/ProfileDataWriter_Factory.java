/*
 * Supplies ProfileDataWriter objects to Dagger, with one shared factory object created on first
 * use of the holder class and a new, argument-free instance built on every get().
 */
package com.zenlano.pc.business.loginidp.model;

import dagger.internal.Factory;

public final class ProfileDataWriter_Factory implements Factory<ProfileDataWriter> {
    @Override
    public ProfileDataWriter get() {
        return newInstance();
    }

    public static ProfileDataWriter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProfileDataWriter newInstance() {
        return new ProfileDataWriter();
    }

    private static final class InstanceHolder {
        private static final ProfileDataWriter_Factory INSTANCE = new ProfileDataWriter_Factory();
    }
}
