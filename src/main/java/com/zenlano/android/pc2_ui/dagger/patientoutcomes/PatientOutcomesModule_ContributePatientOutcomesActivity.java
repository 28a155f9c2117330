/*
 * Gives PatientOutcomesActivity its own injection subcomponent and registers that subcomponent's
 * factory in the class-keyed map that dispatching injection reads.
 */
package com.zenlano.android.pc2_ui.dagger.patientoutcomes;

import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link PatientOutcomesActivity}
 */
@dagger.Module(subcomponents = PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.class)
public abstract class PatientOutcomesModule_ContributePatientOutcomesActivity {

    private PatientOutcomesModule_ContributePatientOutcomesActivity() {
        // not called
    }

    @Subcomponent
    public interface PatientOutcomesActivitySubcomponent extends AndroidInjector<PatientOutcomesActivity> {

        /**
         * Creates one subcomponent for each PatientOutcomesActivity instance and binds that
         * instance into it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PatientOutcomesActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(PatientOutcomesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PatientOutcomesActivitySubcomponent.Factory builder);
}
