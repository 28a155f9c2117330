/*
 * Lets FragmentMedSetupDoc be injected through its own subcomponent, whose factory is added to the
 * class-keyed map of injector factories.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to tell Dagger how to build the {@link FragmentMedSetupDoc}
 */
@dagger.Module(subcomponents = MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.class)
public abstract class MedKitsModule_ContributeMedSetupDocFragment {

    private MedKitsModule_ContributeMedSetupDocFragment() {
        // not called
    }

    /**
     * Each subcomponent created from this interface injects one FragmentMedSetupDoc instance and
     * can use bindings from its parent component.
     */
    @Subcomponent
    public interface FragmentMedSetupDocSubcomponent extends AndroidInjector<FragmentMedSetupDoc> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentMedSetupDoc> {
        }
    }

    /**
     * Without this map entry, injecting a FragmentMedSetupDoc would find no factory for its class.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentMedSetupDoc.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentMedSetupDocSubcomponent.Factory builder);
}
