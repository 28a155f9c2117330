/*
 * Builds backup and restore workers by matching the requested worker class name, so WorkManager
 * can construct workers that need shared services. Steps that reach the backup service receive the
 * system API, identity service, token data source and backup service, while local database and
 * folder steps get only the context and parameters. Any other name returns null, which lets
 * WorkManager fall back to its default reflective construction.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI

class BackupRestoreWorkerFactory(
    private val backup: BackupService,
    private val systemApi: ISystemAPI,
    private val idp: IdpService,
    private val tokenDataSource: ITokenDataSource
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matching uses the fully qualified Java class name, so both sides always derive from the
        // worker class itself.
        return when (workerClassName) {
            PrepareDatabase::class.java.name -> PrepareDatabase(appContext, workerParameters)
            ZipDatabase::class.java.name -> ZipDatabase(appContext, workerParameters)
            // All five remote steps take the same four dependencies in the same order.
            UploadZipShard::class.java.name -> UploadZipShard(appContext, workerParameters, systemApi, idp, tokenDataSource, backup)
            StartBackup::class.java.name -> StartBackup(appContext, workerParameters, systemApi, idp, tokenDataSource, backup)
            CommitBackup::class.java.name -> CommitBackup(appContext, workerParameters, systemApi, idp, tokenDataSource, backup)
            CreateStagingFolder::class.java.name -> CreateStagingFolder(appContext, workerParameters)
            DeleteStagingFolder::class.java.name -> DeleteStagingFolder(appContext, workerParameters)
            StartDownloads::class.java.name -> StartDownloads(appContext, workerParameters, systemApi, idp, tokenDataSource, backup)
            DownloadZipShard::class.java.name -> DownloadZipShard(appContext, workerParameters, systemApi, idp, tokenDataSource, backup)
            UnzipDatabase::class.java.name -> UnzipDatabase(appContext, workerParameters)
            ReplaceDatabase::class.java.name -> ReplaceDatabase(appContext, workerParameters)
            else -> null
        }
    }
}
