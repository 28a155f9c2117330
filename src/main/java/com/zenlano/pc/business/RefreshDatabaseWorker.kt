/*
 * Runs as a background backup worker that refreshes the app's database state and then encrypts
 * files in the additional-files staging folder. The database update runs before the encryption
 * step, within one work call.
 */
package com.zenlano.pc.business

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.backups.BackupWorker
import com.zenlano.core.DateUtils
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.presenters.login.AccountManagement

class RefreshDatabaseWorker(appContext: Context, workerParams: WorkerParameters) :
    BackupWorker(appContext, workerParams) {

    /**
     * Read through the application on every access rather than cached, so each use sees the
     * application's current database.
     */
    private val database: IDatabase
        get() = BusinessApplication.getApplication().database
    private val pcState: PCState
        get() = PCState.getCurrentPCState()

    override fun work(output: Data.Builder) {
        updateDatabase()
        EvvFolderEncryptor().encryptEvvFiles(additionalFilesStagingFolder)
    }

    /**
     * Steps run in order: schema upgrade, settings reload, constraint and time-zone setup from
     * those settings, then unsynced-data check and ICD attachment.
     */
    private fun updateDatabase() {
        PCSchemaManager(database).upgradeDatabaseSchemaIfNeeded()
        pcState.Agent.agentID = pcState.Agent.agentID

        Settings.reloadSettings()
        // Check constraints stay on only when this setting is true; because it is read after
        // reloadSettings, the freshly loaded value decides.
        if (!Settings.ENFORCE_SQLITE_CHECK_CONSTRAINTS.valueAsBoolean) {
            database?.disableCheckConstraints()
        }
        DateUtils.setApplicationTimeZone(Settings.DB_TIME_ZONE.value)

        AccountManagement.calculateIfThereIsUnsyncedData(database)
        ICD.attachICDDatabase(database)
    }
}
