/*
 * Wires MedSetupFragment into class-keyed injection: a dedicated subcomponent does the field
 * injection, and its factory is bound into a map.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.medications.medsetup.MedSetupFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link MedSetupFragment}
 */
@dagger.Module(subcomponents = MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.class)
public abstract class MedKitsModule_ContributeMedSetupFragment {

    private MedKitsModule_ContributeMedSetupFragment() {
        // not called
    }

    @Subcomponent
    public interface MedSetupFragmentSubcomponent extends AndroidInjector<MedSetupFragment> {

        /**
         * The implementation of this factory takes the fragment instance and returns the
         * subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MedSetupFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(MedSetupFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MedSetupFragmentSubcomponent.Factory builder);
}
