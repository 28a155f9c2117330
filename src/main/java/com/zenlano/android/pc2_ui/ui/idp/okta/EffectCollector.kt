/*
 * Turns each one-off effect from the view model into an action on the activity. Depending on the
 * effect, it logs it, runs a browser login or logout, shows or hides loading, opens a dialog, or
 * closes the activity with a result code. Browser results go back to the view model, so its login
 * and logout steps continue from there. Every effect is logged before it is dispatched.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.idp.IdpEffect
import com.zenlano.android.pc2_ui.utils.showDialog
import com.zenlano.core.Logger
import com.zenlano.pc.constants.PCConstants

import kotlinx.coroutines.flow.FlowCollector

class EffectCollector(
    private val activity: OktaComponentActivity
) : FlowCollector<IdpEffect> {
    override suspend fun emit(value: IdpEffect) {
        Logger.info(OktaComponentActivity::class.simpleName, "Effect received: $value")
        when (val effect = value) {
            is IdpEffect.LaunchBrowserLogin -> {
                // The login result goes straight back to the view model, which completes the round
                // trip started when it emitted LaunchBrowserLogin.
                activity.viewModel.onWebLoginResult(
                    activity.oktaWebAuthClient.login(
                        effect.encodedRequestParameters
                    )
                )
            }
            is IdpEffect.ValidFirstPinSubmitted,
            is IdpEffect.LoginSuccess -> {
                // A submitted first PIN and a successful login both show the same authenticating
                // message and title.
                activity.showLoading(
                    activity,
                    activity.getString(R.string.authenticating_device_user),
                    activity.getString(R.string.authenticating)
                )
            }
            is IdpEffect.ConvertUser -> {
                activity.showPasswordInput()
            }
            is IdpEffect.LaunchBrowserLogout -> {
                activity.viewModel.onWebLogoutResult(
                    activity.oktaWebAuthClient.logout(
                        effect.idToken
                    )
                )
            }
            is IdpEffect.LogoutSuccess -> {
                activity.showDialog(
                    activity.getString(R.string.logout_success),
                    onPositiveButtonClicked = LogoutSuccessDialogAction(activity),
                    cancelable = false
                )
            }
            is IdpEffect.ResetPinSubmitted -> {
                activity.showLoading(activity, activity.getString(R.string.saving_new_pin))
            }
            is IdpEffect.NeedToRenew -> {
                // Loading is hidden before the renewal dialog opens. The dialog cannot be
                // cancelled, so the user has to confirm it to reach the maintenance menu.
                activity.hideLoading()
                activity.showDialog(
                    activity.getString(R.string.need_to_renew),
                    onPositiveButtonClicked = NeedToRenewDialogAction(activity, effect),
                    cancelable = false
                )
            }
            is IdpEffect.VisitRecoveryNeeded -> {
                activity.onVisitRecoveryNeeded()
            }
            is IdpEffect.LoginComplete -> {
                // These three closing effects differ only in the result code returned to the
                // caller.
                activity.closeForResult(PCConstants.OKTA_RESULT_SUCCESS)
            }
            is IdpEffect.UnlockDevice -> {
                activity.closeForResult(PCConstants.OKTA_RESULT_UNLOCK_DEVICE)
            }
            is IdpEffect.ResetPinSuccess -> {
                activity.closeForResult(PCConstants.OKTA_RESULT_RESET_PIN_SUCCESS)
            }
            is IdpEffect.Error -> {
                activity.handleError(effect)
            }
        }
    }
}
