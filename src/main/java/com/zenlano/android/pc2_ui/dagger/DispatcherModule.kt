package com.zenlano.android.pc2_ui.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers of the pc2 screens: "io" for database and network work, "main" for
 * work on the UI thread.
 */
@Module
object DispatcherModule {

    @Provides
    @Named("io")
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Named("main")
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
