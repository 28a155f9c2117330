/*
 * Lets ProfileManagementActivity be injected by class lookup: the module installs a subcomponent
 * for the activity and maps the activity class to that subcomponent's factory.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link ProfileManagementActivity}
 */
@dagger.Module(subcomponents = ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.class)
public abstract class ProfileManagementModule_ContributeProfileManagementActivity {

    /**
     * Private constructor, so the module is never instantiated or subclassed from outside.
     */
    private ProfileManagementModule_ContributeProfileManagementActivity() {
        // not called
    }

    @Subcomponent
    public interface ProfileManagementActivitySubcomponent extends AndroidInjector<ProfileManagementActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProfileManagementActivity> {
        }
    }

    /**
     * With the activity class as key, the injector looked up for a ProfileManagementActivity is
     * this subcomponent's factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ProfileManagementActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileManagementActivitySubcomponent.Factory builder);
}
