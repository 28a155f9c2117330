/*
 * Provides injection for InitialScreenFragment: a subcomponent created for each fragment instance
 * does the work, and its factory is stored in a map keyed by fragment class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link InitialScreenFragment}
 */
@dagger.Module(subcomponents = ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.class)
public abstract class ProfileManagementModule_ContributeInitialScreenFragment {

    private ProfileManagementModule_ContributeInitialScreenFragment() {
        // not called
    }

    @Subcomponent
    public interface InitialScreenFragmentSubcomponent extends AndroidInjector<InitialScreenFragment> {

        /**
         * Its create method takes the fragment and binds it into the new subcomponent, so the
         * fragment itself can be supplied to its dependencies.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InitialScreenFragment> {
        }
    }

    /**
     * Adds one entry to the multibound map; a second entry with the same key would fail the build.
     */
    @Binds
    @IntoMap
    @ClassKey(InitialScreenFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InitialScreenFragmentSubcomponent.Factory builder);
}
