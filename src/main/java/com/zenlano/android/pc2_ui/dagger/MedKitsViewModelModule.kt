/*
 * Adds the medication kit, medication details and medication setup view models to Dagger's
 * class-keyed ViewModel map. A map-based factory can then create each one from its injectable
 * constructor.
 */
package com.zenlano.android.pc2_ui.dagger

import androidx.lifecycle.ViewModel

import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup
import com.zenlano.core.dagger.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MedKitsViewModelModule {

	@Binds
	@IntoMap
	@ViewModelKey(MedKitsViewModel::class)
	abstract fun bindMedKitsViewModel(medKitsViewModel: MedKitsViewModel): ViewModel

	/**
	 * Lookups use the MedicationDetailsViewModel key, not the method name.
	 */
	@Binds
	@IntoMap
	@ViewModelKey(MedicationDetailsViewModel::class)
	abstract fun bindStepperMedicationsViewModel(medicationDetailsViewModel: MedicationDetailsViewModel): ViewModel


	@Binds
	@IntoMap
	@ViewModelKey(ViewModelMedSetup::class)
	abstract fun bindMedSetupViewModel(viewModel: ViewModelMedSetup): ViewModel

}
