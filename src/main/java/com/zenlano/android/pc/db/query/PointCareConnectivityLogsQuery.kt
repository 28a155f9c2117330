/*
 * Appends one row per connectivity event to PointCareConnectivityLogs.
 */
package com.zenlano.android.pc.db.query

import com.zenlano.android.pc.db.query.model.ConnectivityLogModel
import com.zenlano.core.BaseQuery
import com.zenlano.interfaces.IDatabase

class PointCareConnectivityLogsQuery(private val database: IDatabase): BaseQuery(database) {

    companion object {
        private const val INSERT_CONNECTIVITY_LOG = "INSERT INTO PointCareConnectivityLogs " +
                "(Csvid,PingTime,ConnectivityType,Operation,TimeStamp) " +
                "VALUES (@Csvid,@PingTime,@ConnectivityType,@Operation,@TimeStamp)"
    }

    /**
     * Copies the model's fields into the insert's parameters and writes the row through insertRow;
     * the connectivity type is passed as its name rather than as the object itself.
     */
    internal fun insertLog(connectivityLogModel: ConnectivityLogModel){
        insertRow(database,
            INSERT_CONNECTIVITY_LOG, mapOf(
                "Csvid" to connectivityLogModel.csvID,
                "PingTime" to connectivityLogModel.pingTime,
                "ConnectivityType" to connectivityLogModel.connectivityType.name,
                "Operation" to connectivityLogModel.operation,
                "TimeStamp" to connectivityLogModel.timeStamp
            ))
    }
}
