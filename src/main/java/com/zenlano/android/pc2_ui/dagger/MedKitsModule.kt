/*
 * Registers Dagger Android injectors for the medication kit and medication setup activities and
 * fragments. Each abstract method yields a subcomponent keyed by the returned class.
 * DispatcherModule comes in alongside, so its bindings are there for these screens.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.ui.base.MVVMActivity
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsFragment
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedicationDetailsFragment
import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc
import com.zenlano.android.pc2_ui.ui.medications.medsetup.MedSetupFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [DispatcherModule::class])
abstract class MedKitsModule {

	@ContributesAndroidInjector
	abstract fun contributeMedKitsActivity(): MedKitsActivity

	@ContributesAndroidInjector
	abstract fun contributeMedKitsFragment(): MedKitsFragment

	/**
	 * The method name does not matter to Dagger. The injector is registered for
	 * MedicationDetailsFragment.
	 */
	@ContributesAndroidInjector
	abstract fun contributeStepperMedicationsFragment(): MedicationDetailsFragment

	/**
	 * dagger.android finds injectors by the instance's runtime class. This entry serves only
	 * objects whose class is exactly MVVMActivity.
	 */
	@ContributesAndroidInjector
	abstract fun contributeMVVMActivity(): MVVMActivity

	@ContributesAndroidInjector
	abstract fun contributeMedSetupFragment(): MedSetupFragment

	@ContributesAndroidInjector
	abstract fun contributeMedSetupDocFragment(): FragmentMedSetupDoc

}
