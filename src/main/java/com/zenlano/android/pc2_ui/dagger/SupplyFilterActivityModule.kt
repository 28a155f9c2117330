/*
 * Asks for a subcomponent that injects SupplyFilterActivity, set up by the annotated method below.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The supply filter screen.
 */
@Module
abstract class SupplyFilterActivityModule {

    @ContributesAndroidInjector
    abstract fun contributeSupplyFilterActivity(): SupplyFilterActivity
}
