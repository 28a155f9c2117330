/*
 * Reports connectivity to the no-internet IdP error screen as one-shot effects.
 * Connection-restored events from the observer and the result of each retry check are sent into
 * one buffered channel, which the screen reads as the effects flow.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorEffect
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NoInternetIdpErrorViewModel @Inject constructor(
    private val internetConnectionObserver: InternetConnectionObserver,
    private val connectivityCheckerProvider: ConnectivityCheckerProvider,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Buffered, so sends usually don't suspend while no one collects; receiveAsFlow hands each
     * effect to only one collector.
     */
    private val _effects = Channel<NoInternetIdpErrorEffect>(Channel.BUFFERED)
    val effects: Flow<NoInternetIdpErrorEffect> = _effects.receiveAsFlow()

    init {
        // Subscribes at construction, so a restored connection is reported even without a retry.
        observeInternetConnection()
    }

    private fun observeInternetConnection() {
        internetConnectionObserver()
            .onEach { hasInternet ->
                if (hasInternet) {
                    _effects.send(NoInternetIdpErrorEffect.InternetConnectionRestored)
                }
            }
            .flowOn(coroutineDispatcher)
            .launchIn(viewModelScope)
    }

    fun onRetryClicked() {
        viewModelScope.launch(coroutineDispatcher) {
            // Each click does a fresh check and sends exactly one effect, either restored or
            // error.
            if (connectivityCheckerProvider.deviceHasInternetConnection()) {
                _effects.send(NoInternetIdpErrorEffect.InternetConnectionRestored)
            } else {
                _effects.send(NoInternetIdpErrorEffect.NoInternetConnectionError)
            }
        }
    }
}
