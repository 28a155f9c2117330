/*
 * Opens a backup session with the backup service and puts the returned session key into the
 * worker's output data.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI

/// Call the backup service to get a new key for a backup session.
class StartBackup(
    appContext: Context,
    workerParams: WorkerParameters,
    systemApi: ISystemAPI,
    idpService: IdpService,
    tokenDataSource: ITokenDataSource,
    backupService: BackupService
) : ServiceCaller(appContext, workerParams, systemApi, idpService, tokenDataSource, backupService) {
    override fun work(output: Data.Builder) {
        // Reading authorization uses the data-source token once the database is converted to IDP,
        // else a cached token still valid until one minute before expiry, else a new one.
        output.putBackupSessionKey(backupService.startBackupSession(authorization))
    }
}
