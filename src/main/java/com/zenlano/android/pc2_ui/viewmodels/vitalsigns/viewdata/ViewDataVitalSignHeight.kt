/*
 * Holds height as separate feet and inches strings, with initial and current copies of each.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignHeight(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable  {

    var mInitFeet: String = ""
    var mInitInches: String = ""

    var mCurrentFeet: String = ""
    var mCurrentInches: String = ""
}
