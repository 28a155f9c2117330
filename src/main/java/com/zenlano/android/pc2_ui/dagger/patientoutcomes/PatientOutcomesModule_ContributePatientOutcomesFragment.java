/*
 * Sets up injection of PatientOutcomesFragment: its subcomponent performs member injection, and
 * the subcomponent's factory is bound into a map keyed by the fragment's class.
 */
package com.zenlano.android.pc2_ui.dagger.patientoutcomes;

import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link PatientOutcomesFragment}
 */
@dagger.Module(subcomponents = PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.class)
public abstract class PatientOutcomesModule_ContributePatientOutcomesFragment {

    /**
     * Private and never called; the module is used only through its annotations.
     */
    private PatientOutcomesModule_ContributePatientOutcomesFragment() {
        // not called
    }

    @Subcomponent
    public interface PatientOutcomesFragmentSubcomponent extends AndroidInjector<PatientOutcomesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PatientOutcomesFragment> {
        }
    }

    /**
     * The map value is the factory, not the subcomponent, so a subcomponent is created only when a
     * fragment is actually injected.
     */
    @Binds
    @IntoMap
    @ClassKey(PatientOutcomesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PatientOutcomesFragmentSubcomponent.Factory builder);
}
