/*
 * Puts the profile management and worker profile view models into Dagger's class-keyed ViewModel
 * map, so a map-based factory can construct them.
 */
package com.zenlano.android.pc2_ui.dagger

import androidx.lifecycle.ViewModel

import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel
import com.zenlano.core.dagger.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ProfileManagementViewModelModule {

	@Binds
	@IntoMap
	@ViewModelKey(ProfileManagementViewModel::class)
	abstract fun bindProfileManagementViewModel(profileManagementViewModel: ProfileManagementViewModel): ViewModel

	/**
	 * The key is WorkerProfilesViewModel, whatever the method is named.
	 */
	@Binds
	@IntoMap
	@ViewModelKey(WorkerProfilesViewModel::class)
	abstract fun bindWorkerProfilesScreenViewModel(workerProfilesViewModel: WorkerProfilesViewModel): ViewModel
}
