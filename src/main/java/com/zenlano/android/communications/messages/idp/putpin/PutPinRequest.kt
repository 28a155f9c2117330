/*
 * Uploads a PIN. sendMessage encodes the PIN from PutPinParams as UTF-8 bytes and sends them as a
 * PUT_PIN_REQUEST with the IDP_PIN_OPTION byte. It then reports success according to whether the
 * reply packet is valid.
 */
package com.zenlano.android.communications.messages.idp.putpin

import com.zenlano.android.communications.FalconEndUserException
import com.zenlano.android.communications.FalconMessageResultBase
import com.zenlano.android.communications.FilePacketV19
import com.zenlano.android.communications.IFalconSessionState
import com.zenlano.android.communications.messages.BaseMessageV19
import com.zenlano.android.communications.messages.Messages
import com.zenlano.android.communications.messages.result.AuthenticatedDeviceResultBase

/**
 * Sent as the option byte of every PUT_PIN_REQUEST made here.
 */
private const val IDP_PIN_OPTION = 0.toByte()

open class PutPinRequest(val sessionState: IFalconSessionState
                         , private val params: PutPinParams)
    : BaseMessageV19<FalconMessageResultBase>(sessionState, params) {

    @Throws(FalconEndUserException::class)
    override fun sendMessage() : FalconMessageResultBase {
        _response = params.pin.encodeToByteArray().let { pinAsBytes -> sendMessage(pinAsBytes) }
        // The result carries only the success flag, taken from whether the reply packet is valid.
        val result = AuthenticatedDeviceResultBase()
        result._success = _response.isValid
        return result
    }

    /**
     * Send the IDP Pin to the server.
     */
    @Throws(FalconEndUserException::class)
    fun sendMessage(pinAsBytes: ByteArray): FilePacketV19 {
        return sendMessage(Messages.PUT_PIN_REQUEST,
                               IDP_PIN_OPTION,
                                  pinAsBytes)
   }
}
