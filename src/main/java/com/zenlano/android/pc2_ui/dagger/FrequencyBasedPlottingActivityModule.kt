package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The screens of frequency-based visit plotting: the plotting screen and the frequency string
 * editor of a service code.
 */
@Module
abstract class FrequencyBasedPlottingActivityModule {

    @ContributesAndroidInjector
    abstract fun contributePlottingActivity(): PlottingActivity

    @ContributesAndroidInjector
    abstract fun contributeServiceCodeFrequenciesActivity(): FrequencyStringActivity
}
