/*
 * Stores initial and current Karnofsky scores as nullable Ints, null until assigned.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignKarnofsky(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitKarnofsky: Int? = null
    var mCurrentKarnofsky: Int? = null
}
