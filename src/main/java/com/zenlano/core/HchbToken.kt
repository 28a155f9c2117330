package com.zenlano.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for Okta's [Token]
 *
 * Every property of this class is just a copy from [Token]'s.
 *
 * [toOktaToken] and [toHchbToken] convert back and forth between [Token] and [HchbToken].
 */
@Serializable
data class HchbToken(
    @SerialName(value = "token_type")
    val tokenType: String,
    @SerialName(value = "expires_in")
    val expiresIn: Int,
    @SerialName(value = "access_token")
    val accessToken: String,
    @SerialName(value = "scope")
    val scope: String? = null,
    @SerialName(value = "refresh_token")
    val refreshToken: String? = null,
    @SerialName(value = "id_token")
    val idToken: String? = null,
    @SerialName(value = "device_secret")
    val deviceSecret: String? = null,
    @SerialName(value = "issued_token_type")
    val issuedTokenType: String? = null
)
