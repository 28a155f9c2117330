package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI

/// Get a list of all the uploaded shards from the backup service. Fail if the service doesn't find
/// any shards.
class StartDownloads(
    appContext: Context,
    workerParams: WorkerParameters,
    systemApi: ISystemAPI,
    idpService: IdpService,
    tokenDataSource: ITokenDataSource,
    backupService: BackupService
) : ServiceCaller(appContext, workerParams, systemApi, idpService, tokenDataSource, backupService) {
    override fun work(output: Data.Builder) {
        val shards = backupService.getFileList(authorization)
        // An empty list ends the work as a NoBackup failure, not a retry.
        if (shards.files.isEmpty())
            throw BackupException(BackupObserver.Failure.NoBackup)
        // Name order fixes each shard's index. With the zero-padded suffix from UploadZipShard,
        // "-002" sorts before "-010".
        shards.files.sortedBy { it.name }.forEachIndexed { index, info ->
            output.putShardInfo(index, info)
        }
    }
}
