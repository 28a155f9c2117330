/*
 * Stores initial and current NYHA values as nullable Ints, null until assigned.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

class ViewDataVitalSignNYHA(vitalSignCode: String) : ViewDataVitalSign(vitalSignCode), Serializable {

    var mInitNYHA: Int? = null
    var mCurrentNYHA: Int? = null
}
