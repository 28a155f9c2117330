/*
 * Builds a PCFalconSession from the user's account id and server code, reads the Gainsight
 * configuration from it, and passes that value with the user to the system's user event tracking
 * API.
 */
package com.zenlano.pc.business.usereventtracking

import com.zenlano.core.Logger
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.IUserEventTrackingApi
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.PCFalconSession

/**
 * Sets the Gainsight api key for a user
 */
class GainsightUtilities {

    fun configureGainsight(
        systemAPI: ISystemAPI,
        user: PointCareUser
    ) {
        try {
            val falconSession = getFalconSession(user)
            // We then configure Gainsight
            val gainsightApiKey = falconSession.getGainsightConfiguration()
            val eventTrackingApi: IUserEventTrackingApi = systemAPI.UserEventTrackingAPI()
            eventTrackingApi.setGainsightConfig(gainsightApiKey, user)
        } catch (ex: java.lang.Exception) {
            Logger.error("Error downloading Gainsight API Key", ex)
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException when accountId is not a decimal integer, for
     * example "12a". When called from configureGainsight, that exception is caught and logged.
     */
    fun getFalconSession(user: PointCareUser): PCFalconSession {
        return PCFalconSession(Integer.parseInt(user.accountId), null,
            null, user.serverCode)
    }
}
