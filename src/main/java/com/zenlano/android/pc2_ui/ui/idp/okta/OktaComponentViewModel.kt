/*
 * Runs an identity-provider login screen: it asks the UI to open a browser for sign-in,
 * add-account or logout, then reacts to the browser result by storing the token and moving on to
 * PIN creation, PIN download, PIN reset or device unlock. Field text and error resource ids live
 * in state flows the UI collects, while one-shot navigation and errors travel through a buffered
 * effects channel. The mode flags from onExtrasValuesRetrieved should be set before the screen's
 * ON_START event, because that event decides whether the browser opens and the flags pick the
 * branch after a successful login. A successful PointCare login unlocks the device and ends with a
 * renewal, visit-recovery or login-complete effect.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.idp.IdpEffect
import com.zenlano.business.BasePresenter
import com.zenlano.core.HchbToken
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.HchbIdpResult
import com.zenlano.pc.business.loginidp.model.IdpLoginError
import com.zenlano.pc.business.loginidp.model.LoginIdpModel
import com.zenlano.pc.business.presenters.MaintenanceMenuPresenter
import com.zenlano.pc.business.presenters.login.AccountManagement
import com.zenlano.pc.business.presenters.login.PasswordPolicy
import com.zenlano.pc.business.usecase.CheckDatabaseStatusUseCase
import com.zenlano.pc.business.usecase.DatabaseStatus
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.business.usecase.idp.ChangeAgentPinUseCase
import com.zenlano.pc.business.usecase.idp.ConvertUserUseCase
import com.zenlano.pc.business.usecase.idp.GetPinUseCase
import com.zenlano.pc.business.usecase.idp.LoginUseCase
import com.zenlano.pc.business.usecase.idp.PutPinUseCase
import com.zenlano.pc.business.usecase.idp.RecoverVisitUseCase
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase
import com.zenlano.pc.business.usecase.idp.VisitRecoveryNeededUseCase
import com.zenlano.pc.business.validation.PinValidationResult
import com.zenlano.pc.business.validation.PinValidator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Implements LifecycleEventObserver so the hosting lifecycle drives the browser launch through
 * onStateChanged; coroutine work runs in viewModelScope, mostly on the injected dispatcher.
 */
class OktaComponentViewModel @Inject constructor(
    private val idpModel: LoginIdpModel,
    private val pinValidator: PinValidator,
    private val getPinUseCase: GetPinUseCase,
    private val putPinUseCase: PutPinUseCase,
    private val loginUseCase: LoginUseCase,
    private val convertUserUseCase: ConvertUserUseCase,
    private val changeAgentPinUseCase: ChangeAgentPinUseCase,
    private val visitRecoveryNeededUseCase: VisitRecoveryNeededUseCase,
    private val recoverVisitUseCase: RecoverVisitUseCase,
    private val passwordPolicy : PasswordPolicy,
    private val checkDatabaseStatusUseCase: CheckDatabaseStatusUseCase,
    private val switchUserUseCase: SwitchUserUseCase,
    private val settingsDataSource: SettingsDataSource,
    private val application: IApplication,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel(), LifecycleEventObserver {

    /**
     * When set and its resultCode equals the Save code at launch time, no browser opens and
     * LoginComplete is sent instead.
     */
    var maintenanceMenuPresenter: MaintenanceMenuPresenter? = null

    /**
     * Guards against opening a second browser; cleared by browser results, retry and onClose.
     */
    private var browserLaunched = false
    /**
     * Set only by onExtrasValuesRetrieved; after a successful login isAddAccount is checked before
     * isSignIn, so it wins when both are true.
     */
    private var isAddAccount = false
    private var isSignIn = false


    // Private MutableStateFlows (backing fields)
    private val _pinText = MutableStateFlow("")
    /**
     * Error fields hold a string resource id, with 0 meaning no error.
     */
    private val _pinTextError = MutableStateFlow(0)
    private val _confirmPinText = MutableStateFlow("")
    private val _confirmPinTextError = MutableStateFlow(0)
    private val _passwordText = MutableStateFlow("")
    /**
     * A buffered channel lets sends return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each effect to a single collector.
     */
    internal val _effects = Channel<IdpEffect>(Channel.BUFFERED)
    private val _createPin = MutableStateFlow(false)
    /**
     * Besides selecting the reset flow, this also blocks the automatic browser launch on ON_START.
     */
    private val _isResetPin = MutableStateFlow(false)
    private val _needsToEnterPassword = MutableStateFlow(false)


    // Public StateFlows for UI to collect
    val pinText: StateFlow<String> = _pinText.asStateFlow()
    val pinTextError: StateFlow<Int> = _pinTextError.asStateFlow()
    val confirmPinText: StateFlow<String> = _confirmPinText.asStateFlow()
    val confirmPinTextError: StateFlow<Int> = _confirmPinTextError.asStateFlow()
    val passwordText: StateFlow<String> = _passwordText.asStateFlow()
    val effects: Flow<IdpEffect> = _effects.receiveAsFlow()
    val createPin: StateFlow<Boolean> = _createPin.asStateFlow()
    val isResetPin: StateFlow<Boolean> = _isResetPin.asStateFlow()
    val needsToEnterPassword: StateFlow<Boolean> = _needsToEnterPassword.asStateFlow()


    /**
     * Typing clears the error, so it only reappears when the field loses focus or the form is
     * submitted.
     */
    fun onPinChanged(text: String) {
        _pinText.value = text
        _pinTextError.value = 0
    }

    fun onConfirmPinChanged(text: String) {
        _confirmPinText.value = text
        _confirmPinTextError.value = 0
    }

    /**
     * Focus clears the error; leaving the field runs full validation.
     */
    fun onPinFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            _pinTextError.value = 0
        } else {
            validatePin()
        }
    }

    fun onConfirmPinFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            _confirmPinTextError.value = 0
        } else {
            // Passing true lets the missing-confirmation error show only when the confirm field
            // itself loses focus.
            validatePin(isConfirmPinValidation = true)
        }
    }

    fun onPasswordChanged(text: String) {
        _passwordText.value = text
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            shouldLaunchIdpBrowser(event) -> launchIdpBrowser()
        }
    }

    /**
     * ON_START fires each time the screen becomes visible, so browserLaunched keeps returning from
     * the browser from opening it again; reset mode never auto-launches.
     */
    private fun  shouldLaunchIdpBrowser(event: Lifecycle.Event) =
        event == Lifecycle.Event.ON_START && !browserLaunched && !_isResetPin.value

    private fun launchIdpBrowser() {
        // Skip if a browser has already been launched
        if (browserLaunched) return

        viewModelScope.launch(coroutineDispatcher) {
            // Set as soon as the coroutine starts so later lifecycle events and retries skip the
            // launch until a result clears it.
            browserLaunched = true
            val token: String? = idpModel.getIdToken()

            // A finished renewal completes login directly; browserLaunched stays true here.
            maintenanceMenuPresenter?.let {
                if (it.resultCode == BasePresenter.ResultCodes.Save.Code) {
                    onRenewFinished()
                    return@launch
                }
            }

            // No stored id token means sign in; an existing token sends a logout first, and a
            // successful logout revokes tokens and relaunches, which then finds none and opens the
            // login browser.
            if (null == token) {
                launchLoginBrowser()
            } else {
                launchLogoutBrowser(token)
            }
        }
    }

    /**
     * Add-account encodes app info, while sign-in encodes user info.
     */
    private suspend fun launchLoginBrowser(){
        if(isAddAccount) {
            launchAddAccountBrowser()
        } else {
            launchSignInBrowser()
        }
    }

    suspend fun launchSignInBrowser() {
        val encodedData = idpModel.getEncodedUserInfo()
        _effects.send(IdpEffect.LaunchBrowserLogin(encodedData))
    }

    suspend fun launchAddAccountBrowser() {
        val encodedData = idpModel.getEncodedAppInfo()
        _effects.send(IdpEffect.LaunchBrowserLogin(encodedData))
    }

    suspend fun launchLogoutBrowser(token: String) {
        _effects.send(IdpEffect.LaunchBrowserLogout(token))
    }

    /**
     * Maps the validator result to error ids and returns result.isValid. For example, a valid PIN
     * with an empty confirmation gives ConfirmPinRequiredError, which sets an error only when
     * called from the confirm field; InvalidLengthError sets only the PIN error and leaves any
     * confirm error as it was.
     */
    private fun validatePin(isConfirmPinValidation: Boolean = false): Boolean {
        val result = pinValidator(pinText.value, confirmPinText.value)

        when(result){
            PinValidationResult.InvalidLengthError -> {
                _pinTextError.value = R.string.pin_length_error_message
            }
            PinValidationResult.PinMatches -> {
                _pinTextError.value = 0
                _confirmPinTextError.value = 0
            }
            PinValidationResult.ConfirmPinRequiredError -> {
                if(isConfirmPinValidation){
                    _confirmPinTextError.value = R.string.confirm_pin_required_error_message
                }
            }
            PinValidationResult.PinsNotMatchingError -> {
                _confirmPinTextError.value = R.string.pin_not_matching_error_message
            }
            else -> {}
        }

        return result.isValid
    }

    /**
     * Clearing the flag allows a later retry or ON_START to open the browser again.
     */
    fun onWebLoginResult(hchbIdpResult: HchbIdpResult<HchbToken>) {
        browserLaunched = false
        viewModelScope.launch(coroutineDispatcher) {
            handleWebLoginResult(this, hchbIdpResult)
        }
    }

    /**
     * LoginSuccess is sent before the token is stored. Branch order matters: add-account first,
     * then reset mode shows PIN creation, then sign-in downloads the PIN, otherwise the device is
     * unlocked.
     */
    internal suspend fun onWebLoginSuccess(hchbIdpResult: HchbIdpResult.Success<HchbToken>) {
        Logger.info(javaClass.simpleName, "Token received")

        _effects.send(IdpEffect.LoginSuccess)
        idpModel.storeToken(hchbIdpResult.result)

        if(isAddAccount) {
            onAccountAdded()
            return
        }

        if (_isResetPin.value) {
            _createPin.value = true
        } else if(isSignIn){
            downloadPin()
        } else {
            unlockDevice()
            _effects.send(IdpEffect.UnlockDevice)
        }
    }

    private suspend fun downloadPin() {
        val result = getPinUseCase.invoke()

        when (result) {
            is UseCaseResult.Success<String> -> { onDownloadPinSuccess(result) }
            is UseCaseResult.Error -> {
                // Any other result type is ignored and sends no effect.
                Logger.error(javaClass.simpleName, "Error Downloading PIN: $result!")
                _effects.send(IdpEffect.Error.PinDownload(result.message))
            }

            else -> {}
        }
    }

    /**
     * An empty string means no PIN exists yet, so the create-PIN form is shown; otherwise the
     * downloaded PIN moves on to the conversion check.
     */
    private suspend fun onDownloadPinSuccess(result: UseCaseResult.Success<String>) {
        if(result.data.isEmpty()) {
            _createPin.value = true
        } else {
            checkConvertUser(result.data)
        }
    }

    /**
     * Stores the PIN and marks the user active before reading AGENT_CONVERTED_IDP; unconverted
     * users get the password field and a ConvertUser effect, and onPasswordEntered continues from
     * there.
     */
    private suspend fun checkConvertUser(pin: String){
        idpModel.setPin(pin)
        setCurrentIdpUserAsActive()
        val converted = settingsDataSource.getValueAsBoolean(Settings.AGENT_CONVERTED_IDP)
        if(converted){
            logIntoPointCare()
        } else {
            _needsToEnterPassword.value = true
            _effects.send(IdpEffect.ConvertUser(pin))
        }
    }

    private fun setCurrentIdpUserAsActive(){
        val user: PointCareUser = idpModel.user
        // Uses the user held by idpModel, so it reflects whatever login or switch happened last.
        AccountManagement.setActiveUser(user.serverCode, user.userName, user.accountId)
    }

    /**
     * A failed validation returns with error ids already set by validatePin. Normal mode saves the
     * PIN to the server; reset mode changes the local database PIN.
     */
    fun onSubmit() {
        viewModelScope.launch(coroutineDispatcher) {
            if(!validatePin()) {
                return@launch
            }

            if (!_isResetPin.value) {
                _effects.send(IdpEffect.ValidFirstPinSubmitted)
                savePin()
            } else {
                _effects.send(IdpEffect.ResetPinSubmitted)
                resetPin()
            }
        }
    }

    private suspend fun resetPin() {
        // Only an open database proceeds; Closed reports an authentication error, and any other
        // status does nothing.
        when (checkDatabaseStatusUseCase()){
            DatabaseStatus.Open -> changeAgentPin()
            DatabaseStatus.Closed -> {
                _effects.send(IdpEffect.Error.Authentication)
                Logger.wtf(javaClass.simpleName, "Database should be open at this point")
            }
            else -> {}
        }
    }

    private suspend fun changeAgentPin(){
        val user = idpModel.user
        val newPin = pinText.value

        // The new PIN is read from the field at call time.
        val result = changeAgentPinUseCase.invoke(user, newPin)
        when (result)  {
            is UseCaseResult.Success<Unit> -> sendResetPinCompleteEffect()
            is UseCaseResult.Error -> {
                Logger.error(javaClass.simpleName, "Change PIN error: ${result.message}")
                _effects.send(IdpEffect.Error.ChangeLocalDatabasePin)
            }
            else -> {}
        }
    }

    private suspend fun sendResetPinCompleteEffect() {
        // The device is unlocked and the PIN stored in the model before ResetPinSuccess reaches
        // the UI.
        unlockDevice()
        idpModel.setPin(pinText.value)
        _effects.send(IdpEffect.ResetPinSuccess)
    }

    private suspend fun savePin() {
        // The string returned by the server is passed on as the PIN for the conversion check.
        val result = putPinUseCase.invoke(pinText.value)

        when (result) {
            is UseCaseResult.Success<String> -> checkConvertUser(result.data)
            is UseCaseResult.Error -> _effects.send(IdpEffect.Error.PinSave(result.message))
            else -> {}
        }
    }

    fun onRetryLoginClicked() {
        // Clearing the flag first stops launchIdpBrowser from returning early.
        browserLaunched = false
        launchIdpBrowser()
    }

    fun onLogoutClicked() {
        viewModelScope.launch() {
            // With no stored token, logout is still requested with an empty string.
            val token = idpModel.getIdToken() ?: ""
            _effects.send(IdpEffect.LaunchBrowserLogout(token))
        }
    }

    fun onWebLogoutResult(result: HchbIdpResult<Unit>) {
        browserLaunched = false
        viewModelScope.launch(coroutineDispatcher) {
            // Clearing createPin hides the PIN form whether logout succeeds or fails.
            _createPin.value = false
            when (result) {
                is HchbIdpResult.Success -> {
                    idpModel.revokeAllTokens()
                    launchIdpBrowser()
                    Logger.info(javaClass.simpleName, "Logout successful")
                }
                is HchbIdpResult.Error -> {
                    _effects.send(IdpEffect.Error.Logout)
                    Logger.error(
                        javaClass.simpleName,
                        "Error logging out user: ${result.exception.message}",
                        result.exception
                    )
                }
                else -> {}
            }
        }
    }

    fun onExtrasValuesRetrieved(
        isResetPin: Boolean = false,
        isSignIn: Boolean = false,
        isAddAccount: Boolean = false
    ) {
        // Reset mode shows the create-PIN form right away and suppresses the automatic browser
        // launch.
        _isResetPin.value = isResetPin
        _createPin.value = isResetPin

        this.isSignIn = isSignIn
        this.isAddAccount = isAddAccount
    }

    fun onPasswordEntered() {
        convertUser(passwordText.value)
    }

    /**
     * Starts its own coroutine without the injected dispatcher, so callers return before the login
     * finishes.
     */
    internal suspend fun logIntoPointCare() {
        viewModelScope.launch {
            val user = idpModel.user
            when (val result = loginUseCase.invoke(user)) {
                is UseCaseResult.Success<PCState> -> onLoginSuccess(result)
                is UseCaseResult.Error -> {
                    Logger.error(javaClass.simpleName, "Login error: ${result.message}")
                    _effects.send(IdpEffect.Error.Authentication)
                }
                else -> {}
            }
        }
    }

    private suspend fun onLoginSuccess(result: UseCaseResult.Success<PCState>) {
        setCurrentIdpUserAsActive()
        unlockDevice()

        // errorCode is read from the use case after invoke; NEED_TO_RENEW stops before the
        // visit-recovery check, with the device already unlocked.
        if (loginUseCase.errorCode == IdpLoginError.NEED_TO_RENEW) {
            _effects.send(IdpEffect.NeedToRenew(result.data))
            return
        }

        checkForVisitRecovery()
    }

    private fun checkForVisitRecovery(){
        viewModelScope.launch {
            when (val result = visitRecoveryNeededUseCase.invoke()) {
                is UseCaseResult.Success<Boolean> -> {
                    if(result.data){
                        _effects.send(IdpEffect.VisitRecoveryNeeded)
                    } else {
                        _effects.send(IdpEffect.LoginComplete)
                    }
                }
                else -> {
                    _effects.send(IdpEffect.LoginComplete)
                }
            }
        }
    }

    fun onRecoverVisit(){
        viewModelScope.launch {
            // LoginComplete is sent once recovery returns, whatever it yields.
            recoverVisitUseCase()
            _effects.send(IdpEffect.LoginComplete)
        }
    }

    private fun convertUser(legacyPassword: String) {
        // The legacy password is stored in the model before the use case reads the user; a missing
        // error code is sent as 0.
        idpModel.setLegacyPassword(legacyPassword)

        viewModelScope.launch {
            val user = idpModel.user
            when (val result = convertUserUseCase.invoke(user)) {
                is UseCaseResult.Success<Unit> -> logIntoPointCare()
                is UseCaseResult.Error -> {
                    Logger.error(javaClass.simpleName, result.message)
                    _effects.send(
                        IdpEffect.Error.ConvertUser(
                            result.message,
                            result.code ?: 0
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Clears failed-attempt counting and lockout time along with the lock, so the next lock starts
     * fresh.
     */
    private fun unlockDevice(){
        passwordPolicy.resetCurrentAttempts()
        passwordPolicy.resetLockoutTime()
        application.setLocked(false)
    }

    fun onClose() {
        browserLaunched = false
    }

    private fun onAccountAdded(){
        // Marks the agent converted so checkConvertUser later logs in without asking for the
        // legacy password; then the user is switched and their PIN downloaded.
        settingsDataSource.setValue(Settings.AGENT_CONVERTED_IDP, "true")

        viewModelScope.launch {
            val result = switchUserUseCase.invoke()

            when (result) {
                is UseCaseResult.Success<Unit> -> downloadPin()
                is UseCaseResult.Error -> _effects.send(IdpEffect.Error.SwitchUser(result.message))
                else -> {}
            }
        }
    }

    private fun onRenewFinished(){
        viewModelScope.launch {
            _effects.send(IdpEffect.LoginComplete)
        }
    }
}
