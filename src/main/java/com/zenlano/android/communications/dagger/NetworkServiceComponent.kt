/*
 * Dagger component built from a NetworkServiceModule given to its builder before build(); its two
 * inject methods fill an Application or a ValetUpdateThread with that module's bindings.
 */
package com.zenlano.android.communications.dagger

import android.app.Application
import com.zenlano.android.communications.ValetUpdateThread
import dagger.Component

/**
 * Component over [NetworkServiceModule]: the CDN service that the app-update check uses.
 */
@Component(modules = [NetworkServiceModule::class])
interface NetworkServiceComponent {
    @Component.Builder
    interface Builder {
        fun networkServiceModule(networkServiceModule: NetworkServiceModule): Builder
        fun build(): NetworkServiceComponent
    }

    fun inject(application: Application)
    fun inject(thread: ValetUpdateThread)
}
