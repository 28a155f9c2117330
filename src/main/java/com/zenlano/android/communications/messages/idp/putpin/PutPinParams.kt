/*
 * Carries the PIN string that PutPinRequest uploads to the server.
 */
package com.zenlano.android.communications.messages.idp.putpin

import com.zenlano.android.communications.FalconSessionMessageHelperV19

data class PutPinParams(val pin: String): FalconSessionMessageHelperV19.BaseMessageParams()
