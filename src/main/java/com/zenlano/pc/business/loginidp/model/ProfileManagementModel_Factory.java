/*
 * Builds ProfileManagementModel objects for Dagger from a single ProfileDataProvider provider. The
 * provider is stored at construction and only asked for a value inside get(). A new model is
 * therefore created on every get() call.
 */
package com.zenlano.pc.business.loginidp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManagementModel_Factory implements Factory<ProfileManagementModel> {
    private final Provider<ProfileDataProvider> profileDataProvider;

    public ProfileManagementModel_Factory(Provider<ProfileDataProvider> profileDataProvider) {
        this.profileDataProvider = profileDataProvider;
    }

    @Override
    public ProfileManagementModel get() {
        // The provider is resolved on each call, so each model receives whatever the provider
        // returns at that time.
        return newInstance(profileDataProvider.get());
    }

    public static ProfileManagementModel_Factory create(Provider<ProfileDataProvider> profileDataProvider) {
        return new ProfileManagementModel_Factory(profileDataProvider);
    }

    public static ProfileManagementModel newInstance(ProfileDataProvider profileDataProvider) {
        return new ProfileManagementModel(profileDataProvider);
    }
}
