package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.core.Logger
import com.zenlano.core.unzipFiles

/**
 * Restore step: unpacks the downloaded backup zip into the staging folder, where the staged
 * database (and the additional files) come out.
 */
internal class UnzipDatabase(appContext: Context, workerParams: WorkerParameters) : BackupWorker(appContext, workerParams) {

    override fun work(output: Data.Builder) {
        unzipFiles(inputData.getZipPath(), stagingFolder.path)
        if (!inputData.getStagedDatabaseFile().exists()) {
            throw BackupException(BackupObserver.Failure.CorruptDatabase)
        }
        Logger.info("BackupDB", "Unzipped ${inputData.getStagedDatabaseFile().length()} database bytes.")
    }
}
