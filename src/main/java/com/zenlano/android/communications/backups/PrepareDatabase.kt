package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters

internal class PrepareDatabase(appContext: Context, workerParams: WorkerParameters) : BackupWorker(appContext, workerParams) {

    override fun work(output: Data.Builder) {
        //Let us make sure database is available in first place.
        if (!application.isDatabasePopulated) {
            throw BackupException(BackupObserver.Failure.CorruptDatabase)
        }

        //Next: we will make sure that database passes its integrity check.
        if (!application.database.runDBIntegrityCheck()) {
            throw BackupException(BackupObserver.Failure.CorruptDatabase)
        }

        //Write a vacuumed copy of the database into the staging file.
        val stageDB = inputData.getStagedDatabaseFile()
        // VACUUM INTO writes a compacted copy and leaves the live database unchanged. SQLite fails
        // the command if the target file already exists and is not empty.
        application.database.execNonQueryRaw(" vacuum into '${stageDB.path}' ")
        // Records in the output that the staged copy was written.
        output.putIsDatabaseStaged()
    }
}
