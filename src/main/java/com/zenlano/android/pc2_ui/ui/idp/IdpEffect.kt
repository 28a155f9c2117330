/*
 * Defines the closed set of effects the Idp flow can emit; being sealed, a when over IdpEffect can
 * be exhaustive without an else branch.
 */
package com.zenlano.android.pc2_ui.ui.idp

import com.zenlano.pc.business.PCState

sealed interface IdpEffect {
    object LoginComplete : IdpEffect
    object LoginSuccess : IdpEffect
    object UnlockDevice : IdpEffect
    object ResetPinSubmitted : IdpEffect
    object ResetPinSuccess : IdpEffect
    object ValidFirstPinSubmitted : IdpEffect
    object LogoutSuccess : IdpEffect
    object VisitRecoveryNeeded : IdpEffect

    data class NeedToRenew(val pcState: PCState) : IdpEffect
    /**
     * pin defaults to an empty string, so this effect can be built without one.
     */
    data class ConvertUser(val pin: String = "") : IdpEffect
    data class LaunchBrowserLogin(val encodedRequestParameters: Map<String, String>) : IdpEffect
    data class LaunchBrowserLogout(val idToken: String) : IdpEffect

    /**
     * Errors are IdpEffects too, so one handler can match Error as a group before checking its
     * cases.
     */
    sealed interface Error : IdpEffect {
        object DeviceClock : Error
        object ChangeLocalDatabasePin : Error
        data class PinSave(val errorMessage: String) : Error
        data class PinDownload(val message: String) : Error
        data class SwitchUser(val message: String) : Error
        /**
         * Shares its name with the top-level ConvertUser, so refer to it as Error.ConvertUser.
         */
        data class ConvertUser(val message: String, val errorCode: Int) : Error
        object Logout : Error
        object Authentication : Error
        object FlowCancelled : Error
    }
}
