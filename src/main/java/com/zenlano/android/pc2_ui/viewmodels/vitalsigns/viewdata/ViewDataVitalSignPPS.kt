/*
 * Keeps initial and current PPS values as nullable Ints, both starting null.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignPPS(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {
    var mInitPps: Int? = null
    var mCurrentPps: Int? = null
}
