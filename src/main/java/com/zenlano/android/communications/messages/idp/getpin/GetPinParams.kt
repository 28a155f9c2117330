/*
 * Parameters for a PIN download; adds nothing to the base parameters.
 */
package com.zenlano.android.communications.messages.idp.getpin

import com.zenlano.android.communications.FalconSessionMessageHelperV19

class GetPinParams : FalconSessionMessageHelperV19.BaseMessageParams()
