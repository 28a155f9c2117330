/*
 * Keeps initial and current integer locations for a circumference sign; both start at -1.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignCircumference(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {
    var mInitLocation = -1
    var mCurrentLocation = -1
}
