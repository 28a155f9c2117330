/*
 * Pairs an initial and a current method string for temperature view data.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignTemp(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitMethod: String = ""

    var mCurrentMethod: String = ""
}
