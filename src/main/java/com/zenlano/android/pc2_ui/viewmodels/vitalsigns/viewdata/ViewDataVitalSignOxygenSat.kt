/*
 * Tracks initial and current selected characteristics as lists of Int, both starting empty.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignOxygenSat(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitSelectedChars: List<Int> = listOf()
    var mCurrentSelectedChars: List<Int> = listOf()
}
