/*
 * Records one connectivity log row when a visit starts. logConnectivity launches a coroutine on
 * the injected dispatcher, which is IO by default. The coroutine classifies the connection and
 * pings the server only when some network is present. It then inserts a ConnectivityLogModel with
 * the visit's csvID and the current time. Any exception is caught and logged inside the coroutine,
 * so callers never see failures.
 */
package com.zenlano.pc.business

import com.zenlano.android.communications.idp.IdpRepository
import com.zenlano.android.pc.db.query.PointCareConnectivityLogsQuery
import com.zenlano.android.pc.db.query.model.ConnectivityLogModel
import com.zenlano.android.pc.db.query.model.ConnectivityType
import com.zenlano.core.Logger
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.INetworkAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplunkConnectivityLogger(
    private val pcState: PCState,
    private val networkApi: INetworkAPI,
    private val idpRepository: IdpRepository,
    private val connectivityLogsQuery: PointCareConnectivityLogsQuery,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Each logConnectivity call launches an independent job in this scope, so the method returns
     * at once and overlapping calls can run concurrently.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    fun logConnectivity() {
        coroutineScope.launch {
            try {
                // Values are captured into locals once, so the log row uses a single consistent
                // reading of csvID and connection type.
                val csvID = csvID
                val connectivityType = connectivityType
                // -1 marks that no ping was tried: with neither WiFi nor cell connected, the row
                // holds OFFLINE and -1.
                val pingTimeMs = if (connectivityType != ConnectivityType.OFFLINE) {
                    idpRepository.pingServerSync()
                } else {
                    -1L
                }

                val connectivityLog = ConnectivityLogModel(
                    csvID,
                    pingTimeMs,
                    connectivityType,
                    START_VISIT_OPERATION,
                    HDateTime()
                )

                connectivityLogsQuery.insertLog(connectivityLog)
            } catch (e: Exception) {
                Logger.error("PatientListActionPresenter", e)
            }
        }
    }

    internal val connectivityType: ConnectivityType
        get() = if (networkApi.isWIFIConnected) {
            ConnectivityType.WIFI
        } else if (networkApi.isCellNetworkConnected) {
            ConnectivityType.CELL_NETWORK
        } else {
            ConnectivityType.OFFLINE
        }

    internal val csvID: Int
        get() = pcState.Visit.csvID

    companion object {
        private const val START_VISIT_OPERATION = "Start_Visit"
    }
}
