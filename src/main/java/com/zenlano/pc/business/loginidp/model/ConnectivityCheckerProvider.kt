/*
 * Reports a connection when the application's network layer sees either a cellular or a Wi-Fi
 * link. It is injectable and takes no constructor arguments.
 */
package com.zenlano.pc.business.loginidp.model

import com.zenlano.pc.business.BusinessApplication
import javax.inject.Inject

class ConnectivityCheckerProvider @Inject constructor() {
    fun deviceHasInternetConnection() : Boolean {
        return BusinessApplication.getApplication().system.Network().isCellNetworkConnected ||
                BusinessApplication.getApplication().system.Network().isWIFIConnected
    }
}
