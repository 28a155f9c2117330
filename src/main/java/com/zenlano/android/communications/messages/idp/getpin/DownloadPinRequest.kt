/*
 * Fetches a PIN from the server: a GET_PIN_REQUEST is sent inside a blocking flow that is retried
 * on end-user errors. The reply packet is stored in the inherited _response field, and the start
 * of its payload becomes the PIN of a DownloadPinResponse.
 */
package com.zenlano.android.communications.messages.idp.getpin

import com.zenlano.android.communications.FalconEndUserException
import com.zenlano.android.communications.FilePacketV19
import com.zenlano.android.communications.IFalconSessionState
import com.zenlano.android.communications.messages.BaseMessageV19
import com.zenlano.android.communications.messages.Messages
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking

class DownloadPinRequest(sessionState : IFalconSessionState
                                              , params: GetPinParams)
    : BaseMessageV19<DownloadPinResponse>(sessionState, params) {

    companion object {
        private const val PIN_LENGTH = 4;
        private const val RETRIES_DEFAULT = 3L
    }

    override fun sendMessage(): DownloadPinResponse {
        _response = sendGetPinRequest()
        // Only the first PIN_LENGTH bytes are decoded as UTF-8, so a payload of "12345" gives
        // "1234", and a shorter payload gives a shorter PIN.
        val response = DownloadPinResponse(_response.openPayloadForReading()
                                                   .readAll().take(PIN_LENGTH).toByteArray().toString(Charsets.UTF_8))
        response._success = this.response.isValid
        return response
    }

    // Retries the request only when it failed with a FalconEndUserException.
    @Throws(InterruptedException::class)
    fun sendGetPinRequest(): FilePacketV19 {
        return runBlocking {
            flow {
                emit(sendMessage(Messages.GET_PIN_REQUEST))
            }.retry(RETRIES_DEFAULT) {
                it is FalconEndUserException
            }.single()
        }
    }
}
