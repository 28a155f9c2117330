/*
 * Contract for storing, reading, refreshing, validating and revoking the app's HchbToken; every
 * call suspends so implementations can do I/O.
 */
package com.zenlano.android.pc.datasource.datasource

import com.zenlano.core.HchbToken

interface ITokenDataSource {
    suspend fun storeToken(hchbToken: HchbToken)
    suspend fun getToken(): HchbToken?
    suspend fun getRefreshedToken(): HchbToken?
    suspend fun revokeAllTokens()
    suspend fun isValidAccessToken():Boolean
    suspend fun getValidAccessToken(): String?
    suspend fun refreshToken():Boolean
}
