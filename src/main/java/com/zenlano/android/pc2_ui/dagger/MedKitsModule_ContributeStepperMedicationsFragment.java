/*
 * Makes MedicationDetailsFragment injectable through a subcomponent of its own, whose factory goes
 * into the class-keyed map of injector factories.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.medications.medkits.MedicationDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link MedicationDetailsFragment}
 */
@dagger.Module(subcomponents = MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.class)
public abstract class MedKitsModule_ContributeStepperMedicationsFragment {

    /**
     * Blocks instantiation; the abstract class only holds the module and binding annotations.
     */
    private MedKitsModule_ContributeStepperMedicationsFragment() {
        // not called
    }

    @Subcomponent
    public interface MedicationDetailsFragmentSubcomponent extends AndroidInjector<MedicationDetailsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MedicationDetailsFragment> {
        }
    }

    /**
     * Lookup goes by the exact runtime class of the fragment, so the key must be
     * MedicationDetailsFragment.class, and a subclass would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(MedicationDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MedicationDetailsFragmentSubcomponent.Factory builder);
}
