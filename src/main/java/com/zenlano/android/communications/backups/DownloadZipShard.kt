/*
 * Downloads one shard chosen by the shard index in the input, checks its size, and appends it to
 * the zip file named in the input. The output carries an incremented index, so repeated runs walk
 * the shards in order.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI
import java.io.File

internal class DownloadZipShard(appContext: Context,
                                workerParams: WorkerParameters,
                                systemApi: ISystemAPI,
                                idpService: IdpService,
                                tokenDataSource: ITokenDataSource,
                                backupService: BackupService) : ServiceCaller(appContext, workerParams, systemApi, idpService, tokenDataSource, backupService) {

    override fun work(output: Data.Builder) {
        val shardIndex = inputData.getShardIndex()
        val shardInfo: BackupService.FileInfo? = inputData.getShardInfo(shardIndex)
        // When no shard info exists for the index, nothing is downloaded, but the index still
        // advances.
        shardInfo?.let {
            val download = downloadShard(shardInfo)
            // A cancelled download is not appended, which keeps partial data out of the zip.
            if (!isStopped) {
                appendDownloadToTheZipFile(download)
            }
        }

        output.incrementShardIndex(inputData)
    }

    private fun downloadShard(shard: BackupService.FileInfo): File {
        val destination = File(inputData.getStagingFolder(), shard.name)
                backupService.getFileContent(authorization, shard.name, destination)
        if (!isStopped) {
            // Sizes are compared only when not stopped, since a cancelled transfer can leave a
            // short file; any mismatch fails with NoBackup.
            if (destination.length() != shard.length.toLong()) {
                throw BackupException(BackupObserver.Failure.NoBackup)
            }
        }

        return destination
    }

    private fun appendDownloadToTheZipFile(download: File) {
        val zipFilePath = inputData.getZipPath()
        val zipFile = File(zipFilePath)
        zipFile.append(download)
    }
}
