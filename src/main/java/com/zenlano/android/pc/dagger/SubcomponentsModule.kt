package com.zenlano.android.pc.dagger

import com.zenlano.android.communications.dagger.NetworkSubComponent

import dagger.Module

/**
 * Declares the subcomponents of the app component whose factories it hands out.
 */
@Module(subcomponents = [NetworkSubComponent::class])
class SubcomponentsModule
