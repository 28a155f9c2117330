/*
 * Packs the staged database file and the staged additional-files folder into one zip archive at
 * the path taken from the work input, logging the folder's contents first. Any IOException from
 * zipping is declared to propagate out of work.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.core.Logger
import com.zenlano.core.zipFiles
import java.io.File
import java.io.IOException

internal class ZipDatabase(appContext: Context, workerParams: WorkerParameters) : BackupWorker(appContext, workerParams) {

    @Throws(IOException::class)
    override protected fun work(output: Data.Builder) {
        // Zip the staged database together with the additional files folder
        val zipPath : String = inputData.getZipPath()
        val mStagedBackupDbPath = inputData.getStagedDatabaseFile()

        val filesToZip = listOf(
            mStagedBackupDbPath,
            additionalFilesStagingFolder,
        )

        // File.listFiles returns null when the path is not a readable directory, so the safe call
        // logs "null" instead of throwing before zipping.
        Logger.info("BackupDB", "Zipping additional files: ${additionalFilesStagingFolder.listFiles()?.map { it.name }}.")

        zipFiles(
            zipPath,
            filesToZip
        )
    }
}
