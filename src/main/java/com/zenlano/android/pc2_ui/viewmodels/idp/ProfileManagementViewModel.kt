/*
 * On creation, checks whether a last active user exists and sends one effect telling the UI which
 * screen to show; no state is exposed.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.ui.idp.ProfileManagementEffect
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ProfileManagementViewModel @Inject constructor(
    private val model: ProfileManagementModel,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Buffered, so the effect sent from init waits in the channel until the UI starts collecting.
     */
    private val _effects = Channel<ProfileManagementEffect>(Channel.BUFFERED)
    val effects: Flow<ProfileManagementEffect> = _effects.receiveAsFlow()

    init {
        viewModelScope.launch(coroutineDispatcher) {
            updateLayoutBasedOnProfilesCount()
        }
    }

    /**
     * No last active user leads to the initial screen; any stored user leads to the worker
     * profiles screen.
     */
    private suspend fun updateLayoutBasedOnProfilesCount() = _effects.send(
        if (model.getLastActiveUser() == null) {
            ProfileManagementEffect.ShowInitialScreenEffect
        } else {
            ProfileManagementEffect.ShowWorkerProfilesScreenEffect
        },
    )
}
