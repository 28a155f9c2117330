/*
 * Ends the server backup session named by the session key in the input, using the authorization
 * held by ServiceCaller; success output is the input passed through unchanged.
 */
package com.zenlano.android.communications.backups

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI

internal class CommitBackup(appContext: Context,
                            workerParams: WorkerParameters,
                            systemApi: ISystemAPI,
                            idpService: IdpService,
                            tokenDataSource: ITokenDataSource,
                            backupService: BackupService) : ServiceCaller(appContext, workerParams, systemApi, idpService, tokenDataSource, backupService) {

    override fun work(output: Data.Builder) {
        val session = inputData.getBackupSessionKey()
        backupService.endBackupSession(authorization, session)
    }
  }
