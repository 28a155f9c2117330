/*
 * Reads the Firebase configuration string from a PCFalconSession built for the given account and
 * server, then registers it with the system's notification API.
 */
package com.zenlano.pc.business.utilities

import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.notification.INotificationApI
import com.zenlano.pc.business.PCFalconSession

class FireBaseUtilities {

    companion object {
        /**
         * Unlike configureGainsight, this does not catch exceptions from the session or the API,
         * so they reach the caller.
         */
        fun configureFireBase(accountId: Int,
                              serverCode: String,
                              systemAPI: ISystemAPI) {
            val falconSession = PCFalconSession(accountId, null,
                null,
                serverCode)

            val fireBaseConfig:String = falconSession.getFirebaseConfiguration()
            val notificationApi: INotificationApI = systemAPI.NotificationAPI()
            notificationApi.registerNotificationAPIWebService(fireBaseConfig)
        }
    }
}
