/*
 * Pairs initial and current fast values, each a nullable Int plus a nullable sub-value string; all
 * start null.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignFast(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitFast: Int? = null
    var mCurrentFast: Int? = null

    var mInitFastSub: String? = null
    var mCurrentFastSub: String? = null

}
