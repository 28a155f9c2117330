/*
 * Lists the connection states a connectivity log record can hold.
 */
package com.zenlano.android.pc.db.query.model

internal enum class ConnectivityType {
    WIFI, CELL_NETWORK, OFFLINE
}
