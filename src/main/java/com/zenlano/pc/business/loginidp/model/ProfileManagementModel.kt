/*
 * Wraps ProfileDataProvider for the profile screens, turning lookup failures into null.
 */
package com.zenlano.pc.business.loginidp.model

import android.util.Log
import javax.inject.Inject

class ProfileManagementModel @Inject constructor(private val profileDataProvider: ProfileDataProvider) {
    fun getUserProfilesInDevice(): List<String> = profileDataProvider.currentUsernames()

    /**
     * The worker id is matched against stored usernames, not account ids.
     */
    fun setActiveWorker(workerId: String) {
        profileDataProvider.setActiveUserByName(workerId)
    }

    /**
     * Any exception from the index lookup is logged and returned as null, so callers must handle a
     * missing last user.
     */
    fun getLastActiveUser(): String? = try {
        profileDataProvider.selectedUserName()
    } catch (e: Exception) {
        Log.e(javaClass.simpleName, e.message, e)
        null
    }

    fun getLastActiveAccount(): String? = try {
        profileDataProvider.selectedAccountId()
    } catch (e: Exception) {
        Log.e(javaClass.simpleName, e.message, e)
        null
    }
}
