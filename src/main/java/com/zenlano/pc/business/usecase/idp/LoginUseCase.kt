/*
 * Logs a PointCareUser into the app on the injected dispatcher and hands back the resulting
 * PCState, with any thrown error turned into an error result. process caches the user's
 * credentials, opens the encrypted database with a password derived from the user's pin and
 * account id, then sets up logging, settings, the ICD attachment and the check-in service, and
 * checks the device clock last. The derived password is kept in a field so openDatabase and
 * finishDatabaseSetup share one derivation, and logSuccessfulLogin or logError clears it.
 * errorCode holds NEED_TO_RENEW or CLOCK_INCORRECT for the caller and keeps its last value across
 * calls on the same instance.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.core.DateUtils
import com.zenlano.core.Logger
import com.zenlano.core.UserCredentials
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.ICD
import com.zenlano.pc.business.PCSchemaManager
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.VisitClockHelper
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.model.IdpLoginError
import com.zenlano.pc.business.presenters.login.AccountManagement
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.business.usereventtracking.GainsightUtilities
import com.zenlano.pc.business.utilities.FireBaseUtilities
import com.zenlano.pc.interfaces.IPCApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Named

/**
 * This class handles the business logic
 * to log in through IDP.
 */
class LoginUseCase @Inject constructor(
        @Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val systemAPI: ISystemAPI,
        private val application: IPCApplication,
        private val passwordGenerator: PasswordGenerator,
        private val settings: SettingsDataSource = SettingsDataSource(),
        private val connectivityCheckerProvider: ConnectivityCheckerProvider
) {

    companion object {
        private const val LOG_TAG = "LoginUseCase"
        private const val VISIT_CLOCK_ERROR_MESSAGE = "This device's clock is incorrect.  Please correct it before proceeding, otherwise documentation may be inaccurate."
        private const val LOGIN_GENERIC_ERROR_MESSAGE = "Error logging in"
    }

    /**
     * Assigned by openDatabase and read by every later step of process; it stays null until a
     * login reaches that point.
     */
    private var pointCareDatabase: IDatabase? = null
    private var pointCareDatabasePassword: String? = null
    /**
     * Only openDatabase (NEED_TO_RENEW) and the clock check (CLOCK_INCORRECT) write this; a
     * renewal can be flagged while the login still succeeds.
     */
    var errorCode: IdpLoginError = IdpLoginError.NONE

    // region public methods

    suspend operator fun invoke(user: PointCareUser): UseCaseResult<PCState> {
        // Every Throwable from process becomes an Error carrying its message, or the generic text
        // when the message is null. This includes the clock check's IllegalStateException and a
        // NumberFormatException from a non-numeric accountId.
        return withContext(coroutineDispatcher) {
            try {
                val pcState = process(user)
                UseCaseResult.Success(pcState)
            } catch (ex: Throwable) {
                logError(ex)
                UseCaseResult.Error(ex.message ?: LOGIN_GENERIC_ERROR_MESSAGE)
            }
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun process(user: PointCareUser): PCState {

        // accountId is a String, so toInt() throws for a value such as "12a", and that ends the
        // login before anything is opened.
        val userCredentials = UserCredentials(null, user.serverCode, user.userName, user.accountId.toInt(),
                null, null, systemAPI.Application().hasDeviceApiKey(), false, true)

        // The credentials are cached before the database is opened, so the steps after this one
        // run with them already set.
        application.setUserCredentialCache(userCredentials)

        // Must run before calculateIfThereIsUnsyncedData, which reads the pointCareDatabase field
        // that this call assigns.
        openDatabase(user)

        AccountManagement.calculateIfThereIsUnsyncedData(pointCareDatabase)

        startLogging()

        // Reset the cached Falcon server when the program version has changed
        setLastProgramVersion()

        Settings.reloadSettings()

        // wipe out application data for users who are no longer active
        application.wipeApplicationDataForInactiveUsers()

        // Reuses the password cached by openDatabase, so the pin is not derived a second time.
        finishDatabaseSetup(user)

        // start the check in service
        application.startCheckInService(user.serverCode,
                settings.getValueAsLong(Settings.CONFIG_LAST_CHECK_IN),
                settings.getValueAsInt(Settings.CONFIG_CHECKIN_INTERVAL))

        // check the Visit Clock Setting
        if (!VisitClockHelper.isClockSettingCorrect()) {
            // The check runs after the database is opened and the check-in service is started, so
            // a wrong clock fails the login only after that setup is done.
            errorCode = IdpLoginError.CLOCK_INCORRECT
            throw IllegalStateException(VISIT_CLOCK_ERROR_MESSAGE)
        } else if (connectivityCheckerProvider.deviceHasInternetConnection()) {
            // Reached only when the clock is correct and the device is online. Offline logins skip
            // FireBase and Gainsight but still succeed.
            FireBaseUtilities.configureFireBase(user.accountId.toInt(), user.serverCode, systemAPI)
            setupGainsight(user)
        }

        // The !! holds because openDatabase either assigned the field or threw, which ends process
        // before this line.
        val pcState = PCState(pointCareDatabase!!) // assign the pcState
        PCState.setCurrentPCState(pcState)

        // A failure here is only logged. The login still returns pcState, and logError clears the
        // cached password just as the success path does.
        try {
            pcState.Agent.agentID = user.accountId.toInt()
            logSuccessfulLogin(user)
        } catch (ex: Throwable) {
            logError(ex)
        }

        return pcState

    }

    // endregion public methods

    // region private methods

    private fun setupGainsight(pointCareUser: PointCareUser) {
        GainsightUtilities().configureGainsight(systemAPI, pointCareUser)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun getDatabasePassword(user: PointCareUser): String {
        // The password is derived at most once per cached value. user.pin!! throws when the pin is
        // null, and that failure reaches invoke.
        if (pointCareDatabasePassword == null) {
            pointCareDatabasePassword = passwordGenerator.getPassword(user.pin!!, user.accountId)
        }
        return pointCareDatabasePassword!!
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun openDatabase(user: PointCareUser) {
        val password = getDatabasePassword(user)
        // The database is obtained and then opened with the same password before it is stored in
        // the field.
        val database = BusinessApplication.getApplication().getDatabase(password)

        database.open(password)
        pointCareDatabase = database

        // an invalid or unpopulated database needs to be prepared again and flags a renewal
        if (!database.isValid || !application.isDatabasePopulated()) {
            errorCode = IdpLoginError.NEED_TO_RENEW
            AccountManagement.clearUnsyncedDataState()
            // This prepares the database again and clears the unsynced-data state before the
            // schema upgrade below runs.
            AccountManagement.prepareDatabase(database, password, LOG_TAG)
        }

        // The schema upgrade runs on every login, whether or not the database was just prepared.
        PCSchemaManager(database).upgradeDatabaseSchemaIfNeeded()
    }

    private fun startLogging() {
        // Start the logging
        val key = settings.getValue(Settings.LOGGING_KEY)
        // A key counts as set only when it contains a comma. For example, null or "abc" is
        // replaced by a new key from Logger, while "a,b" is kept.
        if (key != null && key.contains(",")) {
            // Key is already set - do nothing
        } else {
            settings.setValue(Settings.LOGGING_KEY, Logger.getLoggerKey())
        }
        Logger.startLogging(settings.getValue(Settings.LOGGING_KEY))
    }

    private fun setLastProgramVersion() {
        val programVersion = systemAPI.Application().getProgramVersionWithEnvironment()
        // first time, or version changed
        if (programVersion == null || programVersion != settings.getValue(Settings.LAST_PROGRAMVERSION)) {
            Logger.info(LOG_TAG, "Falcon server url reset. Previous version used for this agent was '" +
                    Settings.LAST_PROGRAMVERSION.value + "'")
            settings.setValue(Settings.FALCON_SERVER, null)
        }
        settings.setValue(Settings.LAST_PROGRAMVERSION, programVersion)

        // When the valet flag is true, the cached Falcon server is cleared even if the version did
        // not change.
        if (settings.getValueAsBoolean(Settings.VALET_CLEARFALCONHOSTCACHE)) {
            settings.setValue(Settings.FALCON_SERVER, null)
        }
    }

    private fun logSuccessfulLogin(pointCareUser: PointCareUser) {
        // Runs only on the success path. logError clears the field on failures, so the password is
        // not kept after either outcome.
        pointCareDatabasePassword = null // Don't hold the password in memory once we're done with it.

        // Log the timezone info
        Logger.info("TZ", "Device default time zone: " + TimeZone.getDefault().id)

        // Set the application timezone from the value from Settings
        DateUtils.setApplicationTimeZone(Settings.DB_TIME_ZONE.value)

        // The map carries the server code, user name and account id as plain strings for the login
        // log entry.
        val loginProps: MutableMap<String, String> = HashMap()
        loginProps["Server"] = pointCareUser.serverCode
        loginProps["User"] = pointCareUser.userName
        loginProps["WorkerID"] = pointCareUser.accountId

        Logger.info(LOG_TAG, "Successful Login", loginProps)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun finishDatabaseSetup(user: PointCareUser) {
        val db = pointCareDatabase
        val password = getDatabasePassword(user)
        ICD.attachICDDatabase(db, ICD.getICD(password), password)
    }

    /**
     * Clears the cached password as well as logging, so every failure that reaches invoke also
     * drops the password.
     */
    internal fun logError(error: Throwable) {
        pointCareDatabasePassword = null // Don't hold the password in memory once we're done with it.
        Logger.error(LOG_TAG, error.message ?: LOGIN_GENERIC_ERROR_MESSAGE, error)
    }

    // endregion private methods
}
