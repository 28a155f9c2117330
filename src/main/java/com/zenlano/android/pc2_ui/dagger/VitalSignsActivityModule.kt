/*
 * Seven abstract methods, each asking for a subcomponent that injects one activity. The activity
 * is chosen by the method's return type, and the methods are never called. Supply screens and
 * vital-sign screens share this module.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Adds one injector per activity of the vital-sign and supply screens listed.
 */
@Module
abstract class VitalSignsActivityModule {

	/**
	 * The return type is the map key for this injector, so adding a screen means adding one more
	 * method like this.
	 */
	@ContributesAndroidInjector
	abstract fun contributeSupplyActivity(): SupplyMainActivity

	@ContributesAndroidInjector
	abstract fun contributeSupplyTypeActivity(): SupplyTypeActivity

	/**
	 * Each activity may appear in only one such method across the included modules, or its map key
	 * is bound twice.
	 */
	@ContributesAndroidInjector
	abstract fun contributeVitalSignParametersActivity(): VitalSignParametersActivity

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsEditScreenActivity(): VitalSignsEditScreenActivity

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsHistoryActivity(): VitalSignsHistoryActivity

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsListActivity(): VitalSignsListActivity

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsSelectionsActivity(): VitalSignsSelectionsActivity
}
