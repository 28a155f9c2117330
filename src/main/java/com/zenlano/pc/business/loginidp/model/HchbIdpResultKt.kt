/*
 * Converts Okta OIDC client results into HchbIdpResult values. For login, a success turns its
 * Token into an HchbToken, and a failure goes to handleError, which sorts it into a detailed HTTP
 * error, a cancelled browser flow, a clock error or a plain error. Logout results skip that
 * sorting, so any logout failure becomes a plain Error.
 */
package com.zenlano.pc.business.loginidp.model

import com.zenlano.core.HchbToken
import com.zenlano.core.toHchbToken
import com.okta.authfoundation.client.IdTokenValidator
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundation.credential.Token
import com.okta.webauthenticationui.WebAuthenticationClient

fun OidcClientResult<Token>.toLoginHchbIdpResult(): HchbIdpResult<HchbToken> {
    return when (this) {
        is OidcClientResult.Error -> {
            handleError(this)
        }
        is OidcClientResult.Success -> {
            HchbIdpResult.Success(result.toHchbToken())
        }
    }
}

private fun handleError(error: OidcClientResult.Error<Token>): HchbIdpResult<HchbToken> {
    // Branches are checked in order and the first match wins. Any unmatched exception becomes a
    // plain Error, with responseCode left at -1.
    return when {
        error.exception is OidcClientResult.Error.HttpResponseException -> {
            returnDetailedError(error)
        }

        error.exception is WebAuthenticationClient.FlowCancelledException -> {
            returnFlowCancelledError(error)
        }

        isClockError(error.exception) -> {
            returnClockError(error)
        }

        else -> {
            HchbIdpResult.Error(error.exception)
        }
    }
}

private fun returnDetailedError(error: OidcClientResult.Error<Token>): HchbIdpResult.Error<HchbToken> {
    // This cast cannot fail, because handleError calls this function only after the same type
    // check.
    val exception = error.exception as OidcClientResult.Error.HttpResponseException

    return HchbIdpResult.Error(
        exception,
        responseCode = exception.responseCode,
        error = exception.error,
        errorDescription = exception.errorDescription
    )
}

private fun returnFlowCancelledError(error: OidcClientResult.Error<Token>): HchbIdpResult.FlowCancelledError<HchbToken> {
    val exception = error.exception as WebAuthenticationClient.FlowCancelledException

    return HchbIdpResult.FlowCancelledError(
        exception,
        error = exception.message
    )
}

/**
 * This cast holds because isClockError returns true only for IdTokenValidator.Error.
 */
private fun returnClockError(error: OidcClientResult.Error<Token>): HchbIdpResult.ClockError<HchbToken> {
    val exception = error.exception as IdTokenValidator.Error

    return HchbIdpResult.ClockError(
        exception,
        error = exception.message
    )
}

private fun isClockError(exception: Exception): Boolean {
    // Only the "issued_at_threshold_not_satisfied" and "expired" identifiers count as clock
    // errors; other validator errors fall through to a plain Error.
    if (exception is IdTokenValidator.Error) {
        if (exception.identifier == "issued_at_threshold_not_satisfied"
            || exception.identifier == "expired") {
            return true
        }
    }

    return false
}

fun OidcClientResult<Unit>.toLogoutHchbIdpResult(): HchbIdpResult<Unit> {
    return when (this) {
        is OidcClientResult.Error -> {
            // A logout error keeps only its exception, so HTTP details and cancellations are not
            // told apart.
            HchbIdpResult.Error(exception)
        }
        is OidcClientResult.Success -> {
            HchbIdpResult.Success(result)
        }
    }
}
