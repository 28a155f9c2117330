/*
 * Holds pulse view data: a type string and a list of characteristic Ints, each kept as an initial
 * and a current copy.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignPulse(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitPulseType: String = ""
    var mInitPulseCharacteristics: List<Int> = emptyList()

    var mCurrentPulseType: String = ""
    var mCurrentPulseCharacteristics: List<Int> = emptyList()
}
