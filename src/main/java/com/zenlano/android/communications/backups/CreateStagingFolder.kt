/*
 * Rebuilds the staging folder from empty with an "additional" subfolder, then outputs a zip path
 * named after this request's id for later steps.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.core.FileUtils

internal class CreateStagingFolder(appContext: Context, workerParams: WorkerParameters) : BackupWorker(appContext, workerParams) {

    override fun work(output: Data.Builder) {
        deleteStagingFolder()
        FileUtils.createDirectoriesFromDirectoryPath(stagingFolder.path)
        FileUtils.createDirectoriesFromDirectoryPath(additionalFilesStagingFolder.path)
        val zipPath = FileUtils.buildPath(stagingFolder.path, "$id.zip")
        output.putZipPath(zipPath)
    }
}
