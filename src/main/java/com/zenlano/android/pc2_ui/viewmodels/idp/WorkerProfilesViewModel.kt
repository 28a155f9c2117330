/*
 * Drives a screen that lists the worker profiles stored on the device, lets the user pick one, add
 * an account or sign in. The list is a StateFlow built once at construction, with the last active
 * user marked selected, and selection changes update both the list and profileDataProvider.
 * One-off outcomes go out as effects through a channel. Signing in sets the active worker on the
 * model, runs the switch-user use case, then chooses online sign-in, offline sign-in or an offline
 * error.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.ui.idp.WorkerProfilesEffect
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerUiModel
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class WorkerProfilesViewModel @Inject constructor(
    private val model: ProfileManagementModel,
    private val connectivityCheckerProvider: ConnectivityCheckerProvider,
    private val switchUserUseCase: SwitchUserUseCase,
    private val settingsDataSource: SettingsDataSource,
    private val profileDataProvider: ProfileDataProvider,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * receiveAsFlow hands each effect to a single collector; the buffer keeps sends from
     * suspending until it fills.
     */
    private val _effects = Channel<WorkerProfilesEffect>(Channel.BUFFERED)
    val effects: Flow<WorkerProfilesEffect> = _effects.receiveAsFlow()

    /**
     * If no stored name equals the last active user, nothing starts selected and onSignInClicked
     * does nothing until a selection is made.
     */
    private val _profiles: MutableStateFlow<List<WorkerUiModel>> =
        MutableStateFlow(model.getUserProfilesInDevice().map {
            WorkerUiModel(
                userName = it,
                isSelected = (model.getLastActiveUser() == it)
            )
        })

    val profiles: StateFlow<List<WorkerUiModel>> = _profiles.asStateFlow()

    fun onAddAccountClicked() {
        // The connectivity check runs on the injected dispatcher rather than the main thread.
        viewModelScope.launch(coroutineDispatcher) {
            if (isOnline())
                _effects.send(WorkerProfilesEffect.AddAccount)
            else
                _effects.send(WorkerProfilesEffect.OfflineDeviceError)
        }
    }

    fun onSelectedProfileChanged(selectedProfile: String) {
        // update may rerun its lambda on concurrent writes, so setActiveUserByName can be called
        // more than once; a name matching no entry clears every selection.
        _profiles.update {
            it.map { worker ->
                worker.copy(isSelected = worker.userName == selectedProfile)
            }.also {
                profileDataProvider.setActiveUserByName(selectedProfile)
            }
        }
    }

    fun onSignInClicked() {
        // find takes the first selected entry only.
        _profiles.value.find { it.isSelected }?.let { selectedProfile ->
            model.setActiveWorker(selectedProfile.userName)
            switchUsers()
        }
    }

    private fun switchUsers() {
        viewModelScope.launch(coroutineDispatcher) {
            // Sign-in effects are chosen only after a successful switch; an error sends
            // SwitchUserError instead.
            when (switchUserUseCase.invoke()) {
                is UseCaseResult.Success -> signInUser()
                is UseCaseResult.Error -> _effects.send(WorkerProfilesEffect.SwitchUserError)
            }

        }
    }

    private fun isOnline(): Boolean {
        return connectivityCheckerProvider.deviceHasInternetConnection()
    }

    private fun signInUser() {
        viewModelScope.launch(coroutineDispatcher) {
            // Offline sign-in needs AGENT_CONVERTED_IDP; for example, offline with that setting
            // false gives OfflineDeviceError.
            val effect = when {
                isOnline() -> WorkerProfilesEffect.UserOnlineSignIn
                settingsDataSource.getValueAsBoolean(Settings.AGENT_CONVERTED_IDP) -> WorkerProfilesEffect.UserOfflineSignIn
                else -> WorkerProfilesEffect.OfflineDeviceError
            }
            _effects.send(effect)
        }
    }
}
