/*
 * Stores an account as the active user after stripping known suffixes from its server code.
 */
package com.zenlano.pc.business.loginidp.model

import com.zenlano.pc.business.presenters.login.AccountManagement
import javax.inject.Inject

class ProfileDataWriter @Inject constructor() {

    fun addAccount(serverCode: String, username: String, accountId: Int) {
        AccountManagement.setActiveUser(
            sanitize(serverCode),
            username,
            accountId
        )
    }

    /**
     * The order matters: "X_RSL_A" loses "_RSL_A" and gives "X", but stripping "_A" first would
     * leave "X_RSL".
     */
    internal fun sanitize(serverCode: String): String =
        serverCode.removeSuffix(RSL_SUFFIX).removeSuffix(PC_SUFFIX)

    companion object {
        const val PC_SUFFIX = "_A"
        const val RSL_SUFFIX = "_RSL_A"
    }
}
