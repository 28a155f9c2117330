/*
 * Keeps initial and current pain values as nullable Ints, both starting null.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignPain(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitPain: Int? = null
    var mCurrentPain: Int? = null
}
