/*
 * Reads named string claims from a token's access-token JWT, returning null when the claim is
 * absent. Every public getter routes through one private lookup that parses the token twice: once
 * to check the claim exists, then to deserialize it.
 */
package lib.core.crypto

import com.zenlano.core.HchbToken
import com.okta.authfoundation.jwt.JwtParser
import javax.inject.Inject
import kotlinx.serialization.builtins.serializer

class TokenDecoder @Inject constructor() {

    suspend fun getServerFrom(token: HchbToken) = getClaimFromToken(
        claim = CLAIM_SERVER_CODE,
        token = token
    )

    suspend fun getUsernameFrom(token: HchbToken) = getClaimFromToken(
        claim = CLAIM_USERNAME,
        token = token
    )

    suspend fun getAccountIdFrom(token: HchbToken): Int? {
        val accountId = getClaimFromToken(
            claim = CLAIM_ACCOUNT_ID,
            token = token
        )

        // A non-numeric value throws NumberFormatException. For example, "42" gives 42.
        return accountId?.toInt()
    }

    private suspend fun getClaimFromToken(claim: String, token: HchbToken): String? {
        // The presence check makes a missing claim yield null instead of reaching deserialization.
        if (!tokenHasClaim(token, claim)) return null
        return JwtParser.create()
            .parse(token.accessToken)
            .deserializeClaim(claim, String.serializer())
    }

    private suspend fun tokenHasClaim(token: HchbToken, claim: String) =
        JwtParser.create().parse(token.accessToken).availableClaims().any { it == claim }

    companion object {
        const val CLAIM_SERVER_CODE = "server_code"
        const val CLAIM_ACCOUNT_ID = "worker_id"
        const val CLAIM_USERNAME = "public_user_name"
    }
}
