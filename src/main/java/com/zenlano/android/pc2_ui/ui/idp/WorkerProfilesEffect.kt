/*
 * Five singleton outcomes: offline and switch-user errors, adding an account, and online or
 * offline sign-in.
 */
package com.zenlano.android.pc2_ui.ui.idp

sealed interface WorkerProfilesEffect {
    object OfflineDeviceError: WorkerProfilesEffect
    object SwitchUserError: WorkerProfilesEffect
    object AddAccount: WorkerProfilesEffect
    object UserOnlineSignIn: WorkerProfilesEffect
    object UserOfflineSignIn: WorkerProfilesEffect
}
