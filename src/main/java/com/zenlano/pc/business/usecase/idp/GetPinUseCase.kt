/*
 * Reads the user's PIN from the falcon session on the injected dispatcher and returns it as
 * Success. On success it also records in AGENT_HAS_PIN_SET whether the PIN is non-blank. On
 * failure it logs the exception and returns Error without touching the setting. The session is
 * taken from a Provider on each call rather than held.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.communications.IFalconSession
import com.zenlano.core.Logger
import com.zenlano.interfaces.ISettings
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.usecase.UseCaseResult

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPinUseCase @Inject constructor(
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val settings: ISettings,
    private val falconSession: Provider<IFalconSession>
) {
    companion object {
        const val GET_PIN_GENERIC_ERROR_MESSAGE = "Error getting the user PIN"
    }

    suspend operator fun invoke(): UseCaseResult<String> = withContext(coroutineDispatcher) {
        runCatching {
            // Provider.get() is inside runCatching, so a failure to obtain the session also
            // becomes an Error.
            falconSession.get().userPin
        }.fold(
            onSuccess = { response ->
                settings.setValue(
                    Settings.AGENT_HAS_PIN_SET.Name,
                    (response.pin.isNotBlank()).toString(),
                    Settings.AGENT_HAS_PIN_SET.Type
                )

                UseCaseResult.Success(data = response.pin)
            },
            onFailure = { exception ->
                logError(exception)
                UseCaseResult.Error(exception.message ?: GET_PIN_GENERIC_ERROR_MESSAGE)
            }
        )
    }

    /**
     * Tagged with the class's simple name and given the generic message when the exception has
     * none.
     */
    fun logError(error: Throwable) {
        Logger.error(
            GetPinUseCase::class.java.simpleName,
            error.message ?: GET_PIN_GENERIC_ERROR_MESSAGE,
            error
        )
    }
}
