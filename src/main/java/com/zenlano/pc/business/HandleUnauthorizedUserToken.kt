/*
 * Recovers from a rejected user token on an IO coroutine. It refreshes the token and, on success,
 * restarts the same Falcon request. When the refresh fails, it sends the user to the IDP login,
 * except for the check-in request, where it only logs a warning.
 */
package com.zenlano.pc.business

import com.zenlano.android.communications.FalconCommunicationType
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.core.Logger
import com.zenlano.core.LoginIdpNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HandleUnauthorizedUserToken(
    private val falconUserSession: PCFalconSession,
    private val request: FalconCommunicationType,
    private val tokenDataSource: ITokenDataSource,
    private val loginIdpNavigator: LoginIdpNavigator,
) {

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns at once; the refresh and whatever follows it run later on an IO thread.
     */
    fun run() {
        coroutineScope.launch {
            if (tokenDataSource.refreshToken()) {
                falconUserSession.startCommunication(request)
            } else if (request != FalconCommunicationType.CheckIN) {
                loginIdpNavigator.goToLoginIdp()
            } else {
                Logger.warning(
                    "IDP Refresh Token",
                    "Unable to obtain a token for the Check-in operation"
                )
            }
        }
    }

}
