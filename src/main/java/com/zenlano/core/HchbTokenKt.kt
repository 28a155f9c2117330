@file:JvmName("HchbTokenKt")

package com.zenlano.core

import com.okta.authfoundation.credential.Token

/**
 * Converts [HchbToken] to [Token]
 * @return [Token]
 */
fun HchbToken.toOktaToken(): Token {
    // Arguments are positional, and several are nullable Strings, so reordering fields in either
    // class still compiles but swaps values.
    return Token(
        tokenType, expiresIn, accessToken, scope, refreshToken,
        idToken, deviceSecret, issuedTokenType
    )
}

/**
 * Converts [Token] to [HchbToken]
 * @return [HchbToken]
 */
fun Token.toHchbToken():HchbToken {
    return HchbToken(
        tokenType, expiresIn, accessToken, scope, refreshToken,
        idToken, deviceSecret, issuedTokenType
    )
}
