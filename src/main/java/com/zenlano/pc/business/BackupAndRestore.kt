package com.zenlano.pc.business

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.backups.BackupOperation
import com.zenlano.android.communications.backups.BackupWorker
import com.zenlano.android.communications.backups.startBackup
import com.zenlano.interfaces.IApplication

/**
 * Starts the network backup of the worker's database in the background; the EVV voice
 * recordings go along, decrypted, as additional files (a restore encrypts them again).
 */
fun runPointCareBackupInBackground(application: IApplication): BackupOperation =
    startBackup(application, EvvBackupWorker::class.java)

/**
 * The backup's first step after the staging folder: copies the EVV recordings into it.
 */
class EvvBackupWorker(appContext: Context, workerParams: WorkerParameters) :
    BackupWorker(appContext, workerParams) {

    override fun work(output: Data.Builder) {
        additionalFilesStagingFolder.mkdirs()
        EvvFolderEncryptor().decryptEvvFiles(additionalFilesStagingFolder)
    }
}
