/*
 * Declares the contract for getting an IDP token, and the exception raised when the IDP service
 * rejects a request.
 */
package com.zenlano.android.communications.token

import com.zenlano.core.HchbToken
import okhttp3.Response

interface IdpService {
    /**
     * requests an idp token
     */
    fun requestToken() : HchbToken

    class ResponseException(r: Response) : Exception("The IDP service rejected the request. ${r.message}")
}
