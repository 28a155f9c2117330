/*
 * Pairs initial and current girth strings, each with its own Uom string.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignGirth(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable  {


    var mInitGirth: String = ""
    var mInitUom: String = ""

    var mCurrentGirth: String = ""
    var mCurrentUom: String = ""
}
