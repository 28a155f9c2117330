/*
 * Registers PinFragment with Dagger's Android injector, so its injected members are filled in.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PinModule {
    @ContributesAndroidInjector
    abstract fun contributePinFragment(): PinFragment
}
