/*
 * Serves as the base for each backup step run by WorkManager. doWork retries until a user is
 * logged in, then passes the subclass's work a builder seeded with all input values and returns
 * that builder as success output, so keys carry forward to later steps. A Throwable becomes a
 * failure result carrying a reason, and both failure and onStopped delete the staging folder.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import android.os.Process
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlano.core.FileUtils
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class BackupWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    protected val application: IApplication = applicationContext as IApplication
    override fun doWork(): Result {
        return try {
            Logger.info("BackupDB", "Starting ${this.tags.first()} on thread ${Process.myTid()}")
            if (!application.userLoggedIn()) {
                // Returns before work runs, so no output is built and the step is rescheduled.
                return Result.retry()
            }

            // Copying inputData first lets each step add keys while keeping earlier ones for the
            // next step.
            val output = Data.Builder().putAll(inputData)
            work(output)
            Logger.info("BackupDB", "Finishing ${this.tags.first()} on thread ${Process.myTid()}")
            Result.success(output.build())
        } catch (x: Throwable) {
            // A throwable raised after cancellation counts as success, so a stop is never reported
            // as a backup failure.
            if (this.isStopped) {
                Result.success()
            } else {
                handleThrowable(x)
            }
        }
    }

    protected abstract fun work(output: Data.Builder)

    /**
     * IOException maps to LocalStorageFull, BackupException supplies its own reason, and anything
     * else maps to Unexpected.
     */
    protected open fun handleThrowable(x: Throwable): Result {
        return when (x) {
            is IOException -> {
                Logger.error("BackupDB", x)
                failure(BackupObserver.Failure.LocalStorageFull)
            }
            is BackupException -> {
                Logger.error("BackupDB", x)
                failure(x.reason)
            }
            else -> {
                Logger.error("BackupDB", x)
                failure(BackupObserver.Failure.Unexpected)
            }
        }
    }

    /**
     * Removes partial staging files before reporting the reason.
     */
    protected fun failure(reason: BackupObserver.Failure): Result {
        deleteStagingFolder()
        return Result.failure(Data.Builder().putFailureReason(reason).build())
    }

    override fun onStopped() {
        Logger.info("BackupDB", "Cancelling...")
        deleteStagingFolder()
        super.onStopped()
    }

    protected fun deleteStagingFolder() {
        val folder = File(inputData.getStagingFolder())
        FileUtils.deleteFileOrDirectory(folder)
        Logger.info("BackupDB", "Deleted folder: $folder")
    }

    protected fun setRetryMessage(message: BackupObserver.Retry) {
        setProgressAsync(Data.Builder().putRetryReason(message).build())
        // Blocks the worker thread for one second after posting the progress.
        TimeUnit.SECONDS.sleep(1)
    }

    protected val stagingFolder: File get() = File(inputData.getStagingFolder())
    protected val additionalFilesStagingFolder: File get() = File(stagingFolder, "additional")
}
