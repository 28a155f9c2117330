/*
 * Registers how MedKitsFragment instances get their injected fields: a subcomponent serves each
 * fragment, and that subcomponent's factory is put into a map of injector factories keyed by
 * class.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link MedKitsFragment}
 */
@dagger.Module(subcomponents = MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.class)
public abstract class MedKitsModule_ContributeMedKitsFragment {

    /**
     * Private so the abstract module is never instantiated; it only carries annotations.
     */
    private MedKitsModule_ContributeMedKitsFragment() {
        // not called
    }

    @Subcomponent
    public interface MedKitsFragmentSubcomponent extends AndroidInjector<MedKitsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MedKitsFragment> {
        }
    }

    /**
     * The map key is the fragment class, so a dispatching injector finds this factory by the
     * runtime class of the fragment it injects.
     */
    @Binds
    @IntoMap
    @ClassKey(MedKitsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MedKitsFragmentSubcomponent.Factory builder);
}
