/*
 * Swaps the staged backup database in for the app's database file. The old file is first moved
 * into the staging folder as a ".copy" file. If the swap fails, the copy is moved back, the
 * database is reopened, and an IOException is thrown, which BackupWorker maps to LocalStorageFull.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import java.io.File
import java.io.IOException

internal class ReplaceDatabase(appContext: Context, workerParams: WorkerParameters) : BackupWorker(appContext, workerParams) {

    override fun work(output: Data.Builder) {
        // The database is closed before its file is renamed. It is reopened when the swap
        // succeeds, or after the old file is put back when the swap fails.
        application.database?.close()

        val appDatabaseFile = File(application.databasePath)
        val backupDatabaseFile = File(inputData.getStagedDatabaseFile().path)
        // For a database file "app.db", the copy becomes "<staging>/app.db.copy".
        val appDatabaseCopy = File(inputData.getStagingFolder(), "${File(application.databasePath).name}.copy")
        val backupDatabaseRestored: Boolean
        try {
            appDatabaseFile.renameTo(appDatabaseCopy)
            // Only the second rename's result is kept, and it is checked below.
            backupDatabaseRestored = backupDatabaseFile.renameTo(appDatabaseFile)
        } catch (x: Throwable) {
            appDatabaseCopy.renameTo(appDatabaseFile)
            application.database.open()
            throw IOException("Restore of Backup database (${backupDatabaseFile.path}) failed. backupDatabaseRestored:false; ${appDatabaseFile.path} exists:${appDatabaseFile.exists()}; ${appDatabaseCopy.path} exists:${appDatabaseCopy.exists()}")
        }
        // This also catches the case where the app file is gone but the copy remains, so the old
        // database is put back in place.
        if (!backupDatabaseRestored || (!appDatabaseFile.exists() && appDatabaseCopy.exists())) {
            appDatabaseCopy.renameTo(appDatabaseFile)
            application.database.open()
            throw IOException("Restore of Backup database (${backupDatabaseFile.path}) failed. backupDatabaseRestored:$backupDatabaseRestored; ${appDatabaseFile.path} exists:${appDatabaseFile.exists()}; ${appDatabaseCopy.path} exists:${appDatabaseCopy.exists()}")
        }
        application.database.open()
    }
}
