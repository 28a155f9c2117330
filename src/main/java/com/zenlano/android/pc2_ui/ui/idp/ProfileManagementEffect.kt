/*
 * Tells profile management which screen to show: the initial one or the worker profiles.
 */
package com.zenlano.android.pc2_ui.ui.idp

sealed interface ProfileManagementEffect {
    object ShowInitialScreenEffect: ProfileManagementEffect
    object ShowWorkerProfilesScreenEffect: ProfileManagementEffect
}
