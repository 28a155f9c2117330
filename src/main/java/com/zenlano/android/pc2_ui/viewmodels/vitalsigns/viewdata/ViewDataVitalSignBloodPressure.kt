/*
 * Holds blood pressure view data: initial and current systolic, diastolic, location and position
 * strings, beside the base class's value fields.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignBloodPressure(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    /**
     * Has no current counterpart; the current side keeps only the split fields below.
     */
    var mInitBloodPressure = ""

    var mInitSystolic: String = ""
    var mInitDiastolic: String = ""

    var mInitLocation: String = ""
    var mInitPosition: String = ""

    var mSystolic: String = ""
    var mDiastolic: String = ""

    var mLocation: String = ""
    var mPosition: String = ""
}
