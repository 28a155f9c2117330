/*
 * Drives PIN entry: a submitted PIN is validated and, if isLogin is set, then used to log in;
 * otherwise success is only reported. Lasting screen status goes through state, while one-shot
 * errors and results go through a buffered effects channel. A connectivity watcher started at
 * construction posts one restoration event. Call setIsLogin before submitting, since the submit
 * path and that event both read the flag.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.ui.idp.pin.PinEffect
import com.zenlano.android.pc2_ui.ui.idp.pin.PinState
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.loginidp.model.ValidatePinUseCaseResult
import com.zenlano.pc.business.presenters.login.PasswordPolicy
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.business.usecase.idp.LoginUseCase
import com.zenlano.pc.business.usecase.idp.ValidatePinUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PinViewModel @Inject constructor(
    passwordPolicy: PasswordPolicy,
    private val validatePinUseCase: ValidatePinUseCase,
    private val loginUseCase: LoginUseCase,
    private val profileDataProvider: ProfileDataProvider,
    private val internetConnectionObserver: InternetConnectionObserver,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var internetConnectionObserverJob: Job? = null
    /**
     * Defaults to false, so without a setIsLogin call a valid PIN only emits PinValidationSuccess
     * and no login is attempted.
     */
    private var isLogin = false

    /**
     * Starts as OfflineLoginBlocked when the password policy reports locked mode, so the screen
     * opens blocked before any PIN is entered.
     */
    private val _state = MutableStateFlow(
        if (passwordPolicy.isInLockedMode()) PinState.OfflineLoginBlocked else PinState.Default,
    )
    val state: StateFlow<PinState> = _state.asStateFlow()

    /**
     * Buffered, so effects sent while nothing collects are queued up to the buffer's capacity;
     * receiveAsFlow hands each effect to only one collector.
     */
    private val _effects = Channel<PinEffect>(Channel.BUFFERED)
    val effects: Flow<PinEffect> = _effects.receiveAsFlow()

    init {
        observeInternetConnectionStatus()
    }

    private fun observeInternetConnectionStatus() {
        internetConnectionObserverJob = internetConnectionObserver()
            .onEach { isOnline ->
                if (isOnline) {
                    _effects.send(PinEffect.InternetConnectionRestored(isLogin))
                    // Cancelling its own job after the first online value means later
                    // reconnections send no further event; the isLogin value sent is the one
                    // current at that moment.
                    internetConnectionObserverJob?.cancel()
                }
            }
            .flowOn(coroutineDispatcher)
            .launchIn(viewModelScope)
    }

    fun setIsLogin(isLogin: Boolean) {
        this.isLogin = isLogin
    }

    fun onSubmitClicked(pin: String) {
        // Set synchronously before the coroutine starts, so the UI shows loading at once.
        _state.value = PinState.Loading.Default

        viewModelScope.launch(coroutineDispatcher) {
            // Each error result sends its effect first and then returns the state to Default so
            // the user can retry; OfflineLoginBlocked instead becomes the lasting state and sends
            // no effect.
            when (validatePinUseCase(pin)) {
                ValidatePinUseCaseResult.Success -> onPinValidationSuccess(pin)
                ValidatePinUseCaseResult.Error.OfflineLoginBlocked -> _state.value = PinState.OfflineLoginBlocked

                ValidatePinUseCaseResult.Error.InvalidPin -> {
                    _effects.send(PinEffect.Error.InvalidPin)
                    _state.value = PinState.Default
                }

                ValidatePinUseCaseResult.Error.Unknown -> {
                    _effects.send(PinEffect.Error.Unknown)
                    _state.value = PinState.Default
                }

                ValidatePinUseCaseResult.Error.InvalidPinLastTry -> {
                    _effects.send(PinEffect.Error.InvalidPinLastTry)
                    _state.value = PinState.Default
                }
            }
        }
    }

    /**
     * On the non-login path the state stays Loading.Default, and only the effect signals
     * completion.
     */
    private suspend fun onPinValidationSuccess(pin: String) {
        if (isLogin) {
            _state.value = PinState.Loading.LoggingIn
            login(pin = pin)
        } else {
            _effects.send(PinEffect.PinValidationSuccess)
        }
    }

    private suspend fun login(pin: String) {
        val user = profileDataProvider.getPointCareUser(pin = pin)
        // Only Error resets the state to Default; Success and any other result leave it at
        // Loading.LoggingIn.
        when (loginUseCase(user = user)) {
            is UseCaseResult.Error -> {
                _effects.send(PinEffect.Error.LoginError)
                _state.value = PinState.Default
            }
            is UseCaseResult.Success -> {
                _effects.send(PinEffect.LoginSuccess)
            }
            else -> {
                // no-op
            }
        }
    }
}
