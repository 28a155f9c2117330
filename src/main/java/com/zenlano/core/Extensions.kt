/*
 * Adds two helpers: one rekeys event extras by each key's name, and the other labels the current
 * network connection.
 */
package com.zenlano.core

import com.zenlano.interfaces.CustomEventExtraType
import com.zenlano.interfaces.INetworkAPI

fun Map<CustomEventExtraType, String>.toCustomTracksMap(): Map<String, String> {
    return entries.associate {
        it.key.name to it.value
    }
}

fun INetworkAPI.getConnectionName(): String {
    // WiFi is checked first, so it wins when both checks report connected.
    return when {
        isWIFIConnected() -> "WiFi"
        isCellNetworkConnected() -> "CellNetwork"
        else -> "INVALID"
    }
}
