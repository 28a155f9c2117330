/*
 * Generates Dagger Android injectors for the profile management activity and its two fragments.
 * Each one can then receive member injection, keyed by its exact class.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ProfileManagementModule {

	@ContributesAndroidInjector
	abstract fun contributeProfileManagementActivity(): ProfileManagementActivity

	/**
	 * The fragments get their own injectors; the activity's injector does not cover them.
	 */
	@ContributesAndroidInjector
	abstract fun contributeInitialScreenFragment(): InitialScreenFragment

	@ContributesAndroidInjector
	abstract fun contributeWorkerProfilesScreenFragment(): WorkerProfilesScreenFragment

}
