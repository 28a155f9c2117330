/*
 * Registers field injection for WorkerProfilesScreenFragment through a subcomponent for each
 * instance, whose factory is stored under the fragment's class in a multibound map.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link WorkerProfilesScreenFragment}
 */
@dagger.Module(subcomponents = ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.class)
public abstract class ProfileManagementModule_ContributeWorkerProfilesScreenFragment {

    private ProfileManagementModule_ContributeWorkerProfilesScreenFragment() {
        // not called
    }

    /**
     * This subcomponent injects WorkerProfilesScreenFragment and inherits the bindings of the
     * component that installs this module.
     */
    @Subcomponent
    public interface WorkerProfilesScreenFragmentSubcomponent extends AndroidInjector<WorkerProfilesScreenFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WorkerProfilesScreenFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(WorkerProfilesScreenFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WorkerProfilesScreenFragmentSubcomponent.Factory builder);
}
