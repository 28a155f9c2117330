/*
 * Holds one connectivity log record: ping time, connection type, operation and timestamp.
 */
package com.zenlano.android.pc.db.query.model

import com.zenlano.interfaces.HDateTime

internal data class ConnectivityLogModel(
    val csvID: Int,
    val pingTime: Long,
    val connectivityType: ConnectivityType,
    val operation: String,
    val timeStamp: HDateTime
)
