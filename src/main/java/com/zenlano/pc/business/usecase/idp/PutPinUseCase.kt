/*
 * Sends the user's PIN through a Falcon session on the injected dispatcher. Only after that
 * request returns without throwing does it record in settings that the agent has a PIN. Any
 * failure is logged and turned into a localized error string, and the settings flag is left
 * unchanged. On success the PIN itself is returned.
 */
package com.zenlano.pc.business.usecase.idp

import android.content.Context
import com.zenlano.android.communications.IFalconSession
import com.zenlano.core.Logger
import com.zenlano.interfaces.ISettings
import com.zenlano.pc.business.R
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.usecase.UseCaseResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class PutPinUseCase @Inject constructor(
        private val settings: ISettings,
        private val falconSession: Provider<IFalconSession>,
        private val context: Context,
        @Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO

) {
    suspend operator fun invoke(pin: String): UseCaseResult<String> {
        return withContext(coroutineDispatcher) {
            try {
                // A session is fetched from the Provider on each call inside the try, so a failure
                // to obtain it is caught like a failed request.
                falconSession.get().putPin(pin)
            } catch (ex: Throwable) {
                logError(ex)
                // The early return skips the settings write, so AGENT_HAS_PIN_SET changes only
                // after a successful request.
                return@withContext UseCaseResult.Error(context.getString(R.string.put_pin_error_message))
            }
            settings.setValue(Settings.AGENT_HAS_PIN_SET.Name, "true", Settings.AGENT_HAS_PIN_SET.Type)
            UseCaseResult.Success(pin)
        }
    }

    fun logError(error: Throwable) {
        Logger.error("PutPinUseCase", error.message
                ?: "Error on put PIN request", error)
    }
}
