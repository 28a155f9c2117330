/*
 * Holds a weight vital sign's initial and current method and unit of measure as strings, each
 * starting empty.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignWeight(vitalSignCode:String): ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitMethod: String = ""

    var mInitUom: String = ""

    var mCurrentMethod: String = ""

    var mCurrentUom: String = ""
}
