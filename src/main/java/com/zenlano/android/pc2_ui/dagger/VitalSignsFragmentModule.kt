/*
 * Declares injectors for the vital-sign and supply fragments. Each abstract method returns a
 * fragment class, and @ContributesAndroidInjector makes Dagger create a subcomponent for that
 * class plus an entry for its factory in the class-keyed injector-factory map. The methods are
 * never called; only their return types matter. A fragment is injected only when this module is
 * installed in a component that dagger-android dispatches through.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignListFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceAnkleEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceArmEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceCalfEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceInstepEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceThighEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Adds one injector per fragment of the vital-sign and supply screens listed.
 */
@Module
abstract class VitalSignsFragmentModule {

	/**
	 * The method name says SupplyMain, but the map key is SupplyFragment, the type returned. The
	 * name plays no part in the lookup.
	 */
	@ContributesAndroidInjector
	abstract fun contributeSupplyMainFragment(): SupplyFragment

	@ContributesAndroidInjector
	abstract fun contributeSupplyTypeFragment(): SupplyTypeFragment

	@ContributesAndroidInjector
	abstract fun contributeVitaSignsLengthFragment(): VitaSignsLengthFragment

	/**
	 * The order of these methods has no effect, because the map is keyed by class, not by
	 * position.
	 */
	@ContributesAndroidInjector
	abstract fun contributeVitalParametersFragment(): VitalParametersFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignListFragment(): VitalSignListFragment

	/**
	 * The circumference edit fragments (ankle, arm, calf, instep, thigh) each get their own entry.
	 * Method names drop words of the class name, but only the return type sets the key.
	 */
	@ContributesAndroidInjector
	abstract fun contributeVitalSignsAnkleFragment(): VitalSignsCircumferenceAnkleEditFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsArmFragment(): VitalSignsCircumferenceArmEditFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsBloodPressureFragment(): VitalSignsBloodPressureFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsBloodSugarFragment(): VitalSignsBloodSugarEditFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsCalfFragment(): VitalSignsCircumferenceCalfEditFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsFastFragment(): VitalSignsFastFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsGirthFragment(): VitalSignsGirthEditFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsHeadFragment(): VitalSignsHeadCircumferenceEditFragment

	/**
	 * No modules or scope are listed. The subcomponent therefore holds only the fragment instance
	 * and what it inherits from the parent component.
	 */
	@ContributesAndroidInjector
	abstract fun contributeVitalSignsHeightFragment(): VitalSignsHeightFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsInrFragment(): VitalSignsInrFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsInstepFragment(): VitalSignsCircumferenceInstepEditFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsKarnofskyFragment(): VitalSignsKarnofskyFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsNyhaFragment(): VitalSignsNyhaCardFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsO2SatFragment(): VitalSignsO2SatFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsPainFragment(): VitalSignsPainFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsPpsFragment(): VitalSignsPpsFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsProthrombinTimeFragment(): VitalSignsProthrombinTimeFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsPulseFragment(): VitalSignsPulseFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsRespirationsFragment(): VitalSignsRespirationsFragment

	/**
	 * The method name says TemperatureCard, but the key is VitalSignsTemperatureFragment, the type
	 * returned.
	 */
	@ContributesAndroidInjector
	abstract fun contributeVitalSignsTemperatureCardFragment(): VitalSignsTemperatureFragment

	@ContributesAndroidInjector
	abstract fun contributeVitalSignsThighFragment(): VitalSignsCircumferenceThighEditFragment

	/**
	 * A new fragment needs one more method of this form. Without one, injecting that fragment
	 * finds no factory and dagger-android throws at runtime.
	 */
	@ContributesAndroidInjector
	abstract fun contributeVitalSignsWeightFragment(): VitalSignsWeightFragment
}
