/*
 * Holds the PIN string read from a PIN download reply.
 */
package com.zenlano.android.communications.messages.idp.getpin

import com.zenlano.android.communications.FalconMessageResultBase

data class DownloadPinResponse(val pin: String): FalconMessageResultBase()
