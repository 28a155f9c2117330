/*
 * Validates a user-entered PIN by deriving the database key from it and trying to open the
 * database, then maps the outcome to a ValidatePinUseCaseResult. invoke rejects a PIN whose length
 * is not four, and refuses while the password policy is in locked mode, before any I/O. After that
 * it runs the open on the injected dispatcher. A failed open is counted by the policy, which then
 * picks the error, while a successful open clears the policy's counters and unlocks the
 * application.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel
import com.zenlano.pc.business.loginidp.model.ValidatePinUseCaseResult
import com.zenlano.pc.business.presenters.login.PasswordPolicy
import com.zenlano.pc.business.usecase.UseCaseResult

import java.io.IOException
import java.security.GeneralSecurityException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * This class performs different steps in order to validate user PIN:
 * * Evaluates if user is in lock mode.
 * * Unlocks the application.
 * * Unlocks the database.
 */
class ValidatePinUseCase @Inject constructor(
    private val passwordGenerator: PasswordGenerator,
    private val model: ProfileManagementModel,
    private val application: IApplication,
    private val passwordPolicy: PasswordPolicy,
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * @param userPin the user entered pin.
     * @return the result of validating the pin against the database.
     */
    suspend operator fun invoke(userPin: String): ValidatePinUseCaseResult {
        // Length is counted in chars, so "12345" or "" returns InvalidPin without recording an
        // attempt.
        if (userPin.length != 4) {
            return ValidatePinUseCaseResult.Error.InvalidPin
        }
        // This check comes before the open, so a locked policy blocks even a correct PIN and logs
        // no attempt.
        if (passwordPolicy.isInLockedMode) {
            return ValidatePinUseCaseResult.Error.OfflineLoginBlocked
        }
        // Every exception, including the missing-account IllegalStateException, collapses into one
        // generic error, and its cause is dropped.
        val openDatabaseResult: UseCaseResult<Boolean> = withContext(coroutineDispatcher) {
            try {
                UseCaseResult.Success(openDatabase(userPin))
            } catch (throwable: Throwable) {
                UseCaseResult.Error(VALIDATE_PIN_USE_CASE_ERROR_MESSAGE)
            }
        }
        // A thrown exception maps to Unknown and is not counted as an invalid attempt.
        return when (openDatabaseResult) {
            is UseCaseResult.Error -> ValidatePinUseCaseResult.Error.Unknown
            is UseCaseResult.Success -> onOpenDatabaseSuccess(openDatabaseResult)
        }
    }

    private fun onOpenDatabaseSuccess(openDatabaseResult: UseCaseResult.Success<Boolean>): ValidatePinUseCaseResult {
        return if (openDatabaseResult.data) {
            unlockApplication()
            ValidatePinUseCaseResult.Success
        } else {
            // The attempt is logged before the policy is queried, so both checks see this failure;
            // isLastTry wins if both hold.
            passwordPolicy.logInvalidAttempts()
            when {
                passwordPolicy.isLastTry -> ValidatePinUseCaseResult.Error.InvalidPinLastTry
                passwordPolicy.isInLockedMode -> ValidatePinUseCaseResult.Error.OfflineLoginBlocked
                else -> ValidatePinUseCaseResult.Error.InvalidPin
            }
        }
    }

    private fun unlockApplication() = with(passwordPolicy) {
        resetCurrentAttempts()
        resetLockoutTime()
        application.setLocked(false)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun openDatabase(pin: String): Boolean {
        val account = model.getLastActiveAccount()
        if (account != null) {
            val encryptionKey: String = passwordGenerator.getPassword(pin, account)
            val database: IDatabase = application.getDatabase(encryptionKey)
            database.open(encryptionKey)
            if (!database.isOpen) {
                return false
            }
            return true
        } else {
            throw IllegalStateException(NO_USER_SESSION_ERROR_MESSAGE)
        }
    }

    companion object {
        private const val VALIDATE_PIN_USE_CASE_ERROR_MESSAGE = "An error happened while validating the PIN"
        private const val NO_USER_SESSION_ERROR_MESSAGE = "Invalid session"
    }
}
