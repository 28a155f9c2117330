/*
 * Holds identifying fields for one record and, per vital sign, lower and upper limits kept as
 * strings so they can be edited as text.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import com.zenlano.pc.constants.VitalSigns

import java.util.HashMap

class VitalParamViewState constructor(
        val mTransType: Char? = null,
        val mVisitStatus: Char? = null,
        val mOrderId: String? = null,
        val mRowId: Int? = null,
        val mCsvId: Int? = null,
        val mEpiId: Int? = null
) {
    private var mParamValues = HashMap<VitalSigns, ParamData>()
    data class ParamData(var lowerLimit: String?, var upperLimit: String?)

    fun addParam(type: VitalSigns, lowerLimit: Number?, upperLimit: Number?) {
        mParamValues[type] = ParamData(lowerLimit.toString(), upperLimit.toString())
    }

    /**
     * Throws NullPointerException when no limits were added for that sign.
     */
    fun getParam(type: VitalSigns) = mParamValues[type]!!
}
