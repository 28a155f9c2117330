/*
 * Runs one EVV upload pass per scheduled period. It asks WorkManager to retry while no credentials
 * are cached, and otherwise reports success even when single files failed.
 */
package com.zenlano.pc.business

import android.content.Context
import android.os.Process
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlano.pc.interfaces.IPCApplication

class EvvAutoSyncBackgrounder(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        log("Starting on thread ${Process.myTid()}")

        // The cast throws unless the application class implements IPCApplication.
        val application = applicationContext as IPCApplication
        if (application.userCredentialCache == null) {
            return Result.retry()
        }

        syncNewEvvFiles(application)
        log("Finishing on thread ${Process.myTid()}")
        return Result.success()
    }
}
