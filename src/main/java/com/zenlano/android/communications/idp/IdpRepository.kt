/*
 * Measures IdP server round-trip time by timing the ping call on an injected dispatcher, with a
 * blocking wrapper for non-coroutine callers.
 */
package com.zenlano.android.communications.idp

import com.zenlano.core.Logger
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class IdpRepository @Inject constructor(
	private val idpApi: IdpApi,
	@Named("io") private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
)
{
	// Returns the round-trip time in milliseconds, or -1 if the ping failed
	suspend fun pingServer(): Long
	{
		// The start is taken before the dispatcher switch, so the measured time includes that hop.
		val start = getCurrentTime()
		// Network exceptions thrown by the call propagate to the caller rather than becoming -1.
		val response = withContext(coroutineDispatcher) { idpApi.pingServer() }
		return when
		{
			// For example, a start of 1000 and an end of 1150 return 150.
			response.isSuccessful -> getCurrentTime() - start
			else ->
			{
				Logger.error(this::class.java.simpleName, "Error when pinging server: " + response.errorBody())
				-1
			}
		}
	}

	// Synchronous
	@Throws(InterruptedException::class)
	fun pingServerSync(): Long = runBlocking {
		pingServer()
	}

	fun getCurrentTime(): Long
	{
		// Wall-clock time, so a system clock change during the call can skew the difference.
		return java.lang.System.currentTimeMillis()
	}
}
