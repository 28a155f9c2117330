/*
 * Creates NotificationWorkManager with its extra dependencies, which are not in the standard
 * worker constructor. It matches on the fully qualified class name. For any other name it returns
 * null, and WorkManager then creates that worker its default way.
 */
package com.zenlano.android.communications.notification.network

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI

class NotificationWorkerFactory(
    private val systemApi: ISystemAPI,
    private val idp : IdpService,
    private val tokenDataSource: ITokenDataSource
): WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when(workerClassName){
            NotificationWorkManager::class.java.name ->
                NotificationWorkManager(appContext, workerParameters, systemApi, idp, tokenDataSource)
            else -> null
        }
    }

}
