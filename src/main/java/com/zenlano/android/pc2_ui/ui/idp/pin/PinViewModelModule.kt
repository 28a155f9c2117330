/*
 * Binds PinViewModel into Dagger's multibound ViewModel map under its class key. Lookups by
 * PinViewModel::class then find a provider, and Dagger builds the instance with PinViewModel's own
 * injectable constructor.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

import androidx.lifecycle.ViewModel
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel
import com.zenlano.core.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PinViewModelModule {
    @ViewModelKey(PinViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindPinViewModel(pinViewModel: PinViewModel): ViewModel
}
