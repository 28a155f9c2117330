package com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata

import java.io.Serializable

/**
 * Base class for all vital sign view model data.
 */
open class ViewDataVitalSign(private val mVitalSignCode: String) : Serializable {
    var mInitValue = ""
    var mInitMaxButton = 'N'
    var mCurrentValue = ""
    var mMaxButton = 'N'

    /**
     * The code is fixed at construction and only exposed read-only, so it never changes
     * afterwards.
     */
    val vitalSignCode: String
        get() = mVitalSignCode
}
