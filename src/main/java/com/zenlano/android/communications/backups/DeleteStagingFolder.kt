package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters

/**
 * Last step of a backup or restore: removes the staging folder and what it holds.
 */
internal class DeleteStagingFolder(appContext: Context, workerParams: WorkerParameters) : BackupWorker(appContext, workerParams) {

    override fun work(output: Data.Builder) {
        deleteStagingFolder()
    }
}
