package com.zenlano.android.communications.dagger

/**
 * Implemented by the application: hands out a [NetworkSubComponent].
 */
interface NetworkSubComponentProvider {
    fun provideNetworkSubComponent(): NetworkSubComponent
}
