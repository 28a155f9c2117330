/*
 * Adds an Authorization header whose value is the token type, a space, then the access token.
 */
package com.zenlano.android.communications.token

import com.zenlano.core.HchbToken
import okhttp3.Request

fun Request.Builder.addAuthorization(authorization: HchbToken): Request.Builder {
    return this.addHeader("Authorization", "${authorization.tokenType} ${authorization.accessToken}")
}
