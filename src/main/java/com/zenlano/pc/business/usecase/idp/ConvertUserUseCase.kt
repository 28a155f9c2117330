/*
 * Converts a locally stored account to IDP login. invoke runs process on the injected dispatcher
 * and turns any exception into UseCaseResult.Error, otherwise Success. process checks the legacy
 * credentials, caches them on the application, opens the database and starts voice signature sync.
 * It then re-keys the ICD store and the database with a password generated from the user's PIN and
 * account id, and finally marks AGENT_CONVERTED_IDP. errorCode is instance state shared between
 * process and invoke, so a shared instance running two conversions at once could report the other
 * call's code.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.core.KeyStorageMulti
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.ICD
import com.zenlano.pc.business.PCFalconSession
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.IdpLoginError
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.interfaces.IPCApplication

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConvertUserUseCase @Inject constructor(
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val systemAPI: ISystemAPI,
    private val passwordGenerator: PasswordGenerator,
    private val application: IPCApplication,
    private val settings: SettingsDataSource = SettingsDataSource()
) {
    /**
     * Only the rejected-password path changes this, so every other failure is reported with NONE's
     * ordinal.
     */
    private var errorCode = IdpLoginError.NONE

    suspend operator fun invoke(user: PointCareUser): UseCaseResult<Unit> =
        withContext(coroutineDispatcher) {
            runCatching {
                process(user = user)
            }.onFailure {
                // return@withContext leaves the whole block, so the Success below is reached only
                // when process finished without throwing.
                return@withContext UseCaseResult.Error(
                    message = it.message ?: CONVERT_USER_ERROR_MESSAGE,
                    code = errorCode.ordinal
                )
            }

            UseCaseResult.Success(Unit)
        }

    private fun process(user: PointCareUser) {
        // Reset on each run so a previous failed conversion's code is not reported for this one.
        errorCode = IdpLoginError.NONE
        // Check if user exists and the password is correct
        val credentials = KeyStorageMulti.accountIsValid(
            user.serverCode,
            user.userName,
            user.accountId.toInt(),
            user.legacyPassword,
            null,
            systemAPI.Application().hasDeviceApiKey()
        ) ?: run {
            // Set before throwing so invoke reports PASSWORD_ERROR's ordinal, with the message
            // below.
            errorCode = IdpLoginError.PASSWORD_ERROR
            throw IllegalStateException(INCORRECT_PASSWORD_MESSAGE)
        }

        // Assigned before any later step can throw, so the cache stays set even when the
        // conversion then fails.
        application.userCredentialCache = credentials

        // apply opens the database and yields the same instance for the upload and the re-key.
        val database = application.database.apply {
            open()
        }

        //Upload EVV Files
        uploadEvvFiles(user.accountId.toInt(), database, user.serverCode)

        // Generate new one and set: password and database.
        val password = passwordGenerator.getPassword(user.pin!!, user.accountId)

        // The ICD store is opened with the old database password from the credentials and then
        // switched. A null user.pin throws just above, before either password changes, and is
        // reported with NONE's code.
        ICD.getICD((credentials.getDBpassword())).changePassword(password)
        database.changePassword(password)

        // Reached only after both password changes succeed, so a failed re-key leaves the user
        // unmarked.
        settings.setAsTrue(Settings.AGENT_CONVERTED_IDP)
    }

    private fun uploadEvvFiles(accountId: Int, database: IDatabase, serverCode: String) {
        // The session is built fresh for this call and discarded once sync has been started.
        buildPCFalconSession(accountId, database, serverCode)
            .apply {
                startVoiceSignatureSync()
            }
    }

    fun buildPCFalconSession(accountId: Int, database: IDatabase, serverCode: String) =
        PCFalconSession(accountId, database, null, serverCode)

    companion object {
        const val CONVERT_USER_ERROR_MESSAGE = "There was an error converting the user to IDP"
        const val INCORRECT_PASSWORD_MESSAGE = "The password is incorrect"
    }
}
