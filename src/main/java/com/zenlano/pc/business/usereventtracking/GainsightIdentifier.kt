/*
 * Identifies the currently selected user to the Gainsight PX SDK. The account id is used as the
 * user's identity, and the username, account id and server code are attached as custom attributes.
 * Any exception is logged and not rethrown.
 */
package com.zenlano.pc.business.usereventtracking

import com.gainsight.px.mobile.GainsightPX
import com.gainsight.px.mobile.User
import com.zenlano.core.Logger
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider

import java.util.HashMap

class GainsightIdentifier(
    private val profileDataProvider: ProfileDataProvider
) {
    fun execute() {
        try {
            val userMap: MutableMap<String, Any?> = HashMap()
            userMap["username"] = profileDataProvider.selectedUserName()
            userMap["accountId"] = profileDataProvider.selectedAccountId()
            userMap["serverCode"] = profileDataProvider.selectedServerCode()
            // GainSight uses accountId for unique user identification
            val gainsightUser = User(profileDataProvider.selectedAccountId())
            gainsightUser.putCustomAttributes(userMap)
            GainsightPX.with().identify(gainsightUser)
        } catch (ex: Exception) {
            // Failures are only logged, so callers of execute get no Exception back.
            Logger.error("Error setting current user in Gainsight PX SDK", ex)
        }
    }
}
