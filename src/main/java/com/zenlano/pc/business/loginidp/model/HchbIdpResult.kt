/*
 * Outcome of an identity provider call. Success carries the value, while Error, FlowCancelledError
 * and ClockError each carry the exception and optional messages. Error's responseCode defaults to
 * -1.
 */
package com.zenlano.pc.business.loginidp.model

sealed class HchbIdpResult<out T> {

    class Success<T>(val result: T) : HchbIdpResult<T>()

    class Error<T>(
        val exception: Exception,
        val responseCode: Int? = -1,
        val error: String?  = null,
        val errorDescription: String?  = null
    ) : HchbIdpResult<T>()

    class FlowCancelledError<T>(
        val exception: Exception,
        val error: String?  = null
    ) : HchbIdpResult<T>()

    class ClockError<T>(
        val exception: Exception,
        val error: String?  = null
    ) : HchbIdpResult<T>()
}
