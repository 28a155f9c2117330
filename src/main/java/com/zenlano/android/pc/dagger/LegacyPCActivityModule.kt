package com.zenlano.android.pc.dagger

import com.zenlano.android.pc.ui.PCStartup
import com.zenlano.android.pc2_ui.dagger.DispatcherModule
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity
import com.zenlano.android.ui.android.view.TimeoutLoginActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * For Legacy/MVP PCActivity screens.
 *
 * Activities that get dependencies injected directly into them are added here.
 */
@Module(includes = [
    DispatcherModule::class
])
abstract class LegacyPCActivityModule {

    @ContributesAndroidInjector
    abstract fun contributeTimeoutLoginActivity(): TimeoutLoginActivity

    /**
     * The [LegacyViewHolderActivity] that will be injected at runtime.
     */
    @ContributesAndroidInjector
    abstract fun contributeLegacyViewHolderActivity() : LegacyViewHolderActivity

    @ContributesAndroidInjector
    abstract fun contributePCStartup() : PCStartup

}
