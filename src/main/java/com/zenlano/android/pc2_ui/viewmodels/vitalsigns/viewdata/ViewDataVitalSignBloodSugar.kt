/*
 * Pairs initial and current type and note strings for blood sugar view data.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

class ViewDataVitalSignBloodSugar(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode) {

    var mInitType: String = ""
    var mCurrentType: String = ""

    var mInitNotes: String = ""
    var mCurrentNote: String = ""
}
