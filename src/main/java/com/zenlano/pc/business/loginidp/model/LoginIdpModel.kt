/*
 * Gives a login flow one injectable model that covers tokens, saved profiles and connectivity
 * checks. Most token calls go straight to the token data source. storeToken also reads the server,
 * username and account id out of the token and records that account. The PIN and legacy password
 * live only in this instance: they feed the user property until updateUserProfileSelected clears
 * them. The profile lists from the provider are reduced by getProfileData to one selected entry,
 * which is then encoded as the single value of a one-entry map.
 */
package com.zenlano.pc.business.loginidp.model

import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.loginidp.utilities.ProfileDataEncoder
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import lib.core.crypto.TokenDecoder

class LoginIdpModel @Inject constructor(
    private val tokenDataSource: ITokenDataSource,
    private val profileDataProvider: ProfileDataProvider,
    private val connectivityCheckerProvider: ConnectivityCheckerProvider,
    private val tokenDecoder: TokenDecoder,
    private val profileDataWriter: ProfileDataWriter
) {

    /**
     * Kept only in memory, read by user and reset to null by updateUserProfileSelected.
     */
    private var _userPin: String? = null
    private var _legacyPassword: String? = null

    fun setPin(value: String) {
        _userPin = value
    }

    fun setLegacyPassword(value: String) {
        _legacyPassword = value
    }

    suspend fun refreshToken() {
        tokenDataSource.refreshToken()
    }

    suspend fun isUserLoggedIn(): Boolean {
        return tokenDataSource.isValidAccessToken()
    }

    /** Blocking variant of [isUserLoggedIn]. */
    fun isUserLoggedInSync(): Boolean = runBlocking { isUserLoggedIn() }

    suspend fun getAccessToken(): String? {
        return tokenDataSource.getToken()?.accessToken
    }

    suspend fun getIdToken(): String? {
        return tokenDataSource.getToken()?.idToken
    }

    suspend fun getToken(): HchbToken? {
        return tokenDataSource.getToken()
    }

    /**
     * The token is stored before the decoded values are checked, so a token missing any of the
     * three is still stored when this throws IllegalStateException.
     */
    suspend fun storeToken(hchbToken: HchbToken) {
        val server = tokenDecoder.getServerFrom(hchbToken)
        val username = tokenDecoder.getUsernameFrom(hchbToken)
        val accountId = tokenDecoder.getAccountIdFrom(hchbToken)

        tokenDataSource.storeToken(hchbToken)

        if (server != null && username != null && accountId != null) {
            profileDataWriter.addAccount(server, username, accountId)
        } else {
            throw IllegalStateException("Invalid login credentials")
        }
    }

    suspend fun revokeAllTokens() {
        tokenDataSource.revokeAllTokens()
    }

    fun deviceHasInternetConnection(): Boolean {
        return connectivityCheckerProvider.deviceHasInternetConnection()
    }

    /**
     * Passes usernames and account ids as well, so the selected profile's user and worker ids
     * reach the encoded data.
     */
    fun getEncodedUserInfo(): Map<String, String> {
        val currentApplicationId = profileDataProvider.currentApplicationId()
        val currentUserPositionList = profileDataProvider.currentUserPositionList()
        val currentServerCodes = profileDataProvider.currentServerCodes()
        val currentAccountIds = profileDataProvider.currentAccountIds()
        val currentUsernames = profileDataProvider.currentUsernames()
        val profileData = getProfileData(
            currentApplicationId, currentUserPositionList,
            currentServerCodes, currentAccountIds, currentUsernames
        )
        return mapOf(PROFILE_DATA_KEY to ProfileDataEncoder.encode(profileData))
    }

    /**
     * Without usernames, getProfileData builds no user profiles, so only the application id and
     * the first server code are encoded.
     */
    fun getEncodedAppInfo(): Map<String, String> {
        val currentApplicationId = profileDataProvider.currentApplicationId()
        val currentUserPositionList = profileDataProvider.currentUserPositionList()
        val currentServerCodes = profileDataProvider.currentServerCodes()
        val profileData = getProfileData(
            currentApplicationId, currentUserPositionList,
            currentServerCodes
        )
        return mapOf(PROFILE_DATA_KEY to ProfileDataEncoder.encode(profileData))
    }

    /**
     * Rebuilt on each read from the provider's selected values plus whatever password and PIN are
     * set now.
     */
    val user: PointCareUser get() {
        return PointCareUser(
            profileDataProvider.selectedUserName(),
            profileDataProvider.selectedServerCode(),
            profileDataProvider.selectedAccountId(),
            _legacyPassword,
            _userPin,
        )
    }


    /**
     * Reads the lists by matching index. Example: usernames [a, b], server codes [s1, s2] and
     * position 1 make b the selected profile, giving serverCode s2 and userId b. If no position
     * matches, serverCode falls back to the first server code and userId and workerId stay null. A
     * server code or account id list shorter than the username list makes get throw.
     */
    fun getProfileData(
        currentApplicationId: Int,
        currentUserPositionList: Int? = null,
        currentServerCodes: List<String>? = null,
        currentAccountIds: List<String>? = null,
        currentUsernames: List<String>? = null
    ): ProfileData {
        val userProfiles = currentUsernames?.mapIndexed { index, s ->
            ProfileData.UserProfile(
                serverCode = currentServerCodes?.get(index),
                userId = currentUsernames[index],
                workerId = currentAccountIds?.get(index),
                selected = currentUserPositionList != null && index == currentUserPositionList
            )
        }

        val selectedUser = userProfiles?.firstOrNull { it.selected == true }

        return ProfileData(
            applicationId = currentApplicationId,
            serverCode = selectedUser?.serverCode ?: currentServerCodes?.firstOrNull(),
            userId = selectedUser?.userId,
            workerId = selectedUser?.workerId
        )
    }

    /**
     * Clears the credentials first, so the newly active user's user value never carries the
     * previous user's PIN or password.
     */
    fun updateUserProfileSelected(userProfileId: String) {
        _userPin = null
        _legacyPassword = null
        profileDataProvider.setActiveUser(userProfileId)
    }

    companion object {
        const val PROFILE_DATA_KEY = "profile_data"
    }
}
