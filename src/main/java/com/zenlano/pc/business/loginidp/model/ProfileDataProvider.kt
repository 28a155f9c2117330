/*
 * Reads the stored account lists of server codes, account ids and usernames through
 * AccountManagement and treats them as parallel, so one index picks the same account in all three.
 * The setActiveUser methods find a position in one list and read the other two lists at that
 * position. The selected methods use the current user's index from AccountManagement, and
 * getPointCareUser bundles those three values with optional credentials.
 */
package com.zenlano.pc.business.loginidp.model

import com.zenlano.core.Client
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.presenters.login.AccountManagement
import javax.inject.Inject

class ProfileDataProvider @Inject constructor() {
    fun currentApplicationId(): Int = Client.Client.applicationID()

    /**
     * The result is used as an index into all three lists by the selected methods below.
     */
    fun currentUserPositionList(): Int = AccountManagement.findCurrentUserInListAndAddIfMissing()

    fun currentServerCodes(): List<String> = AccountManagement.getHaystackAsList(Settings.SERVER_CODE_ARRAY.value)

    fun currentAccountIds(): List<String> = AccountManagement.getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.value)

    fun currentUsernames(): List<String> = AccountManagement.getHaystackAsList(Settings.USERNAME_ARRAY.value)

    fun setActiveUser(userProfileId: String) {
        // indexOf gives -1 for an unknown id, and reading index -1 in the lists below then throws
        // IndexOutOfBoundsException.
        val position = currentAccountIds().indexOf(userProfileId)
        AccountManagement.setActiveUser(
            currentServerCodes()[position],
            currentUsernames()[position],
            userProfileId
        )
    }

    fun setActiveUserByName(userName: String) {
        // Matches on the first equal username only, so a duplicate name always resolves to its
        // earliest position.
        val position = currentUsernames().indexOf(userName)
        AccountManagement.setActiveUser(
            currentServerCodes()[position],
            userName,
            currentAccountIds()[position]
        )
    }

    /**
     * Each of these calls reads the lists and the index again, so each value is fetched
     * separately.
     */
    fun selectedAccountId(): String = currentAccountIds()[currentUserPositionList()]
    fun selectedServerCode(): String = currentServerCodes()[currentUserPositionList()]
    fun selectedUserName(): String = currentUsernames()[currentUserPositionList()]

    fun getPointCareUser(legacyPassword: String? = null, pin: String? = null): PointCareUser {
        return PointCareUser(
            selectedUserName(),
            selectedServerCode(),
            selectedAccountId(),
            legacyPassword,
            pin
        )
    }
}
