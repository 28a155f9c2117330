/*
 * Brings the stored database in line with a newly selected user or server, on the injected
 * dispatcher (IO by default). invoke runs process inside a catch-all. A normal return becomes
 * Success(Unit). Any throwable is logged and becomes Error carrying the exception message, or the
 * generic message when that is null. When a switch is needed, process requires a readable live
 * database, backs it up in place, and then restores only if the current-agent backup file is
 * readable.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.business.DatabaseFunctions
import com.zenlano.core.FileUtils
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.PCDatabaseFunctions
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.usecase.UseCaseResult

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to switch user.
 */
class SwitchUserUseCase @Inject constructor(
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val profileDataProvider: ProfileDataProvider,
    private val settingsDataSource: SettingsDataSource,
    private val storageProperties: IStorageAPI,
    private val application: IApplication,
    private val databaseFunctions: PCDatabaseFunctions
) {

    suspend operator fun invoke(): UseCaseResult<Unit> {
        return withContext(coroutineDispatcher) {
            var error: Throwable? = null

            try {
                process()
            } catch (throwable: Throwable) {
                error = throwable
            }

            if (error == null) {
                UseCaseResult.Success(Unit)
            } else {
                // For example, a missing database file raises
                // IllegalStateException(GENERIC_ERROR), which returns Error("There was a problem
                // switching users").
                logError(error)
                UseCaseResult.Error(
                    error.message ?: GENERIC_ERROR
                )
            }
        }
    }

    private fun process() {
        val activeLastUserName = settingsDataSource.getValue(Settings.LAST_USERNAME)
        val activeLastServer = settingsDataSource.getValue(Settings.LAST_SERVER)
        val userName = profileDataProvider.selectedUserName()
        val serCode = profileDataProvider.selectedServerCode()
        // The comparisons use structural equality, so a null selected value counts as changed
        // against any stored non-null value.
        val hasUsernameChanged = activeLastUserName != userName
        val hasServerCodeChanged = activeLastServer != serCode
        // Only a change of user name or server code versus the stored last values triggers work.
        // Otherwise, or on a first start (no last worker, no database yet), the call succeeds
        // without touching the database.
        if (activeLastUserName != null && (hasUsernameChanged || hasServerCodeChanged)) {
            // The path comes from the recommended backup location plus the current-agent backup
            // name, and its existence is checked only after the in-place backup below has run.
            val backupFileName_Cur = DatabaseFunctions.getDBStore(
                storageProperties.getRecommendedStorageLocationFor(
                    IStorageAPI.DataType.MAINDATABASEBACKUP
                ),
                PCDatabaseFunctions.getInplaceBackupFilename_CurrentAgent()
            )

            // Once a previous user exists, a missing or unreadable database file is a failure, not
            // a no-op.
            if (FileUtils.fileExistsAndIsReadable(application.getDatabasePath())) {
                databaseFunctions.performInplaceBackupDB(application)
                // If no readable current-agent backup exists, the switch stops after the backup
                // and still reports Success.
                if (FileUtils.fileExistsAndIsReadable(backupFileName_Cur)) {
                    databaseFunctions.performInplaceRestoreDB()
                }
            } else {
                throw IllegalStateException(GENERIC_ERROR)
            }
        }
    }

    private fun logError(error: Throwable) {
        Logger.error("LoginUseCase", error.message ?: GENERIC_ERROR, error)
    }

    companion object {
        private const val GENERIC_ERROR = "There was a problem switching users"
    }
}
