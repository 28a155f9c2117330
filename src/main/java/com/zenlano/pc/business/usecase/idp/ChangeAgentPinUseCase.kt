/*
 * Changes an agent's PIN in a fixed order: fetch the stored PIN, store the new one, then derive a
 * password from it and re-key the database and ICD with that password. Each step runs only after
 * the one before returns Success, and the first Error is passed back unchanged. The last step runs
 * on the injected dispatcher and turns any exception into an Error.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.ICD
import com.zenlano.pc.business.usecase.UseCaseResult

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeAgentPinUseCase
@Inject constructor(
    private val application: IApplication,
    private val putPinUseCase: PutPinUseCase,
    private val getPinUseCase: GetPinUseCase,
    private val passwordGenerator: PasswordGenerator,
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    companion object {
        private const val CHANGE_AGENT_PIN_USE_CASE_ERROR = "An error happened while resetting agent PIN "
    }

    suspend operator fun invoke(user: PointCareUser, newPin: String): UseCaseResult<Unit> {
        // The fetched PIN is not used; only its success lets the change go ahead.
        return when (val result = getPinUseCase()) {
            is UseCaseResult.Error -> result
            is UseCaseResult.Success -> onGetPinSuccess(newPin, user)
        }
    }

    private suspend fun onGetPinSuccess(
        newPin: String,
        user: PointCareUser,
    ): UseCaseResult<Unit> =
        when (val result = putPinUseCase(newPin)) {
            is UseCaseResult.Error -> result
            is UseCaseResult.Success -> onPutPinSuccess(user, newPin)
        }

    private suspend fun onPutPinSuccess(user: PointCareUser, newPin: String): UseCaseResult<Unit> =
        withContext(coroutineDispatcher) {
            try {
                // user.pin is set before either store is re-keyed, so it stays changed if a later
                // step throws.
                user.pin = newPin
                passwordGenerator.resetPassword(user.accountId)
                val password = passwordGenerator.getPassword(newPin, user.accountId)
                application.database.changePassword(password)
                ICD.getICD().changePassword(password)
                UseCaseResult.Success(Unit)
            } catch (e: Exception) {
                // Falls back to the fixed message when the exception has none.
                UseCaseResult.Error(e.message ?: CHANGE_AGENT_PIN_USE_CASE_ERROR)
            }
        }



}
