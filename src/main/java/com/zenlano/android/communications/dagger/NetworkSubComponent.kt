package com.zenlano.android.communications.dagger

import com.zenlano.android.communications.ValetUpdateThread
import dagger.Subcomponent

/**
 * Subcomponent of the app component that fills in a [ValetUpdateThread].
 */
@Subcomponent
interface NetworkSubComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(): NetworkSubComponent
    }

    fun inject(thread: ValetUpdateThread)
}
