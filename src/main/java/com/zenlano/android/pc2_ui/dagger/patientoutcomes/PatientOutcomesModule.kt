/*
 * Registers Dagger injectors for the patient outcomes activity and fragment, so both can receive
 * members injected from a subcomponent that also has the bindings of DispatcherModule.
 */
package com.zenlano.android.pc2_ui.dagger.patientoutcomes

import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity
import com.zenlano.android.pc2_ui.dagger.DispatcherModule
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [DispatcherModule::class])
abstract class PatientOutcomesModule {
    @ContributesAndroidInjector
    abstract fun contributePatientOutcomesActivity(): PatientOutcomesActivity

    @ContributesAndroidInjector
    abstract fun contributePatientOutcomesFragment(): PatientOutcomesFragment
}
