/*
 * Maps the web login outcome to the view model's next step. Success goes on to onWebLoginSuccess,
 * and each failure kind sends its own IdpEffect error to the UI and then logs the exception under
 * the scope's class name. Any other result kind does nothing.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import com.zenlano.android.pc2_ui.ui.idp.IdpEffect
import com.zenlano.core.HchbToken
import com.zenlano.core.Logger
import com.zenlano.pc.business.loginidp.model.HchbIdpResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun OktaComponentViewModel.handleWebLoginResult(scope: CoroutineScope, result: HchbIdpResult<HchbToken>) = when (result) {
    is HchbIdpResult.Success -> onWebLoginSuccess(result)
    is HchbIdpResult.Error -> {
        _effects.send(IdpEffect.Error.Authentication)

        Logger.error(
            scope.javaClass.simpleName,
            result.exception.message ?: "Error logging in user",
            result.exception
        )
    }
    is HchbIdpResult.ClockError -> {
        _effects.send(IdpEffect.Error.DeviceClock)

        // Clock errors are logged as warnings and pass the exception message as is, with no
        // fallback text when it is null.
        Logger.warning(
            scope.javaClass.simpleName,
            result.exception.message,
            result.exception
        )
    }
    is HchbIdpResult.FlowCancelledError -> {

        // Tell the user that the login flow was cancelled.
        _effects.send(IdpEffect.Error.FlowCancelled)

        Logger.warning(
            scope.javaClass.simpleName,
            result.exception.message,
            result.exception
        )
    }
    else -> Unit
}
