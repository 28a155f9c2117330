/*
 * Checks GetPinUseCase and PutPinUseCase against a session proxy that either answers PIN calls or
 * throws FalconEndUserException with a given message. A settings proxy records every
 * three-argument setValue in written. The tests read the AGENT_HAS_PIN_SET flag from that map to
 * see what each use case stored, and an empty map shows that nothing was stored.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.communications.FalconEndUserException
import com.zenlano.android.communications.FalconMessageResultBase
import com.zenlano.android.communications.IFalconSession
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse
import com.zenlano.interfaces.ISettings
import com.zenlano.pc.business.R
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.usecase.UseCaseResult
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Fetching and storing the worker's PIN: the AGENT_HAS_PIN_SET flag follows the server's answer,
 * and a failing session gives an error and leaves the flag alone.
 */
@RunWith(RobolectricTestRunner::class)
class PinUseCasesTest {

    /** Settings writes, name to value. */
    private val written = mutableMapOf<String, String>()

    /**
     * Only three-argument setValue calls are recorded, keyed by the first argument with the second
     * as value; every call returns null.
     */
    private val settings = Proxy.newProxyInstance(
        ISettings::class.java.classLoader, arrayOf(ISettings::class.java)
    ) { _, method, args ->
        if (method.name == "setValue" && args.size == 3) written[args[0] as String] = args[1] as String
        null
    } as ISettings

    /** A session whose PIN calls answer with [pin], or throw when [failure] is set. */
    private fun session(pin: String = "", failure: String? = null): Provider<IFalconSession> {
        val s = Proxy.newProxyInstance(
            IFalconSession::class.java.classLoader, arrayOf(IFalconSession::class.java)
        ) { _, method, _ ->
            if (failure != null) throw FalconEndUserException(failure)
            when (method.name) {
                "getUserPin" -> DownloadPinResponse(pin)
                "putPin" -> FalconMessageResultBase()
                else -> null
            }
        } as IFalconSession
        // Each call builds a new proxy, so every use case in a test gets its own session.
        return Provider { s }
    }

    /**
     * The setting name the use cases write the flag under; the tests look it up in written.
     */
    private val flag = Settings.AGENT_HAS_PIN_SET.Name

    @Test
    fun getPinRecordsWhetherTheWorkerHasOne() = runBlocking {
        // The server answers 4711, the use case returns it unchanged and stores the flag as
        // "true".
        assertEquals(UseCaseResult.Success("4711"), GetPinUseCase(Dispatchers.Unconfined, settings, session("4711"))())
        assertEquals("true", written[flag])

        // A PIN of a single space is still returned as it came, but the flag becomes "false".
        assertEquals(UseCaseResult.Success(" "), GetPinUseCase(Dispatchers.Unconfined, settings, session(" "))())
        assertEquals("false", written[flag])
    }

    @Test
    fun getPinFailureGivesTheErrorAndLeavesTheFlag() = runBlocking {
        // The session throws, and the use case's error carries the exception's message unchanged.
        val result = GetPinUseCase(Dispatchers.Unconfined, settings, session(failure = "server unreachable"))()
        assertEquals(UseCaseResult.Error("server unreachable"), result)
        assertTrue(written.isEmpty())
    }

    @Test
    fun putPinSetsTheFlagOnlyWhenTheServerTakesIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A refused put gives the localized put_pin_error_message rather than the session's
        // message, and nothing is written.
        val failed = PutPinUseCase(settings, session(failure = "refused"), context, Dispatchers.Unconfined)("2580")
        assertEquals(UseCaseResult.Error(context.getString(R.string.put_pin_error_message)), failed)
        assertTrue(written.isEmpty())

        // With a session that accepts the PIN, the same PIN comes back and the flag turns "true".
        assertEquals(UseCaseResult.Success("2580"), PutPinUseCase(settings, session(), context, Dispatchers.Unconfined)("2580"))
        assertEquals("true", written[flag])
    }
}
