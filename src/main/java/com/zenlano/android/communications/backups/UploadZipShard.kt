package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.core.Logger
import com.zenlano.interfaces.ISystemAPI
import java.io.File

/// Prepare and send a shard of the backup zip file to the backup service.
class UploadZipShard(
    appContext: Context,
    workerParams: WorkerParameters,
    systemApi: ISystemAPI,
    idpService: IdpService,
    tokenDataSource: ITokenDataSource,
    backupService: BackupService
) : ServiceCaller(appContext, workerParams, systemApi, idpService, tokenDataSource, backupService) {
    override fun work(output: Data.Builder) {
        // Find the starting byte index of the shard in the backup zip file. Use the `UUID` in
        // the zip file name to create a unique staged shard name so that this shard from this
        // backup doesn't clash with one staged from a previous backup.
        val input = inputData
        val index = input.getShardIndex()
        val zipFile = File(input.getZipPath())
        // Indexes 31 through 35 give five characters, so the zip name must be at least 36
        // characters long or substring throws.
        val uuid = zipFile.name.substring(31..35)
        // Index 0 gives "<uuid>-001". The three-digit padding keeps names sorting in order up to
        // shard 999.
        val shard = File(stagingFolder, "%s-%03d".format(uuid, index + 1))
        // Shards are 1,000,000 bytes each, so index 2 starts at byte 2,000,000.
        val offset = index * 1000000L

        // Take the next shard. If we don't even reach the zip file offset, then we are done. If we
        // make it, then post the new file shard to the backup service.
        if (offset < zipFile.length()) {
            // The last shard is shorter when the zip length isn't a multiple of the shard size.
            val size = zipFile.extractChunkToAFile(offset, 1000000L, shard)
            Logger.info("BackupDB", "Created division ${shard.name} with $size bytes.")

            // Put an explicit cancellation point before uploading a shard.
            if (!isStopped)
                backupService.putBackupFile(authorization, shard)
        }

        // Increment the shard index in the output data so that the next round makes the next shard.
        output.incrementShardIndex(input)
    }
}
