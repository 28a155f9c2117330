/*
 * Keeps initial and current respiration type lists; unlike the other list fields here, both start
 * null, not empty.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignRespirations(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitRespTypeSelections: List<Int>? = null
    var mCurrentRespTypes: List<Int>? = null
}
