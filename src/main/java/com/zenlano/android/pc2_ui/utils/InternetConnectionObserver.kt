/*
 * Polls internet connectivity and exposes each result as a cold Flow of booleans. Every collector
 * runs its own endless loop of check, emit and wait, which ends only when its coroutine is
 * cancelled.
 */
package com.zenlano.android.pc2_ui.utils

import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class InternetConnectionObserver @Inject constructor(
    private val connectivityCheckerProvider: ConnectivityCheckerProvider,
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher
) {
    companion object{
        private val CONNECTIVITY_CHECKER_DELAY_MS = 500.toDuration(DurationUnit.MILLISECONDS)
    }

    operator fun invoke(
        connectivityCheckerDelay: Duration = CONNECTIVITY_CHECKER_DELAY_MS,
    ): Flow<Boolean> = flow {
        while (true) {
            // The check runs on the dispatcher named io, while emit stays in the collector's
            // context as flow {} requires.
            val isConnected = withContext(coroutineDispatcher) {
                connectivityCheckerProvider.deviceHasInternetConnection()
            }

            emit(isConnected)

            delay(connectivityCheckerDelay)
        }
    }
}
