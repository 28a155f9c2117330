/*
 * Maps vital-sign type codes to display titles for the UI, with fixed labels and units for the
 * known codes.
 */
package com.zenlano.android.pc2_ui.utils

import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.pc.constants.VitalSigns

object VitalSignsStringUtils {
    fun getVitalSignTypeDisplayTitle(vitalSignType: String): String {
        // The when checks each type code in turn; codes not listed fall back to their own
        // title-cased text, and a null from toTitleCase becomes an empty string.
        return when (vitalSignType) {
            //Vitals
            VitalSigns.ANKLE.TypeCode -> "Ankle Circ (cm)"
            // Systolic codes are shown under the blood pressure code's title-cased name, so they
            // get no label of their own.
            VitalSigns.BPSYSTOLIC.TypeCode -> VitalSigns.BLOODPRESSURE.TypeCode.toTitleCase() ?: ""
            VitalSigns.CALF.TypeCode -> "Calf Circ (cm)"
            VitalSigns.FAST.TypeCode -> "FAST"
            VitalSigns.HEADCIRC.TypeCode -> "Head Circ (cm)"
            VitalSigns.INR.TypeCode -> "INR Level"
            VitalSigns.INSTEP.TypeCode -> "Instep Circ (cm)"
            VitalSigns.KARNOFSKY.TypeCode -> "Karnofsky Performance"
            VitalSigns.LENGTH.TypeCode -> "Length (in)"
            VitalSigns.MIDUPPERARM.TypeCode -> "Mid Upper Arm Circ (cm)"
            VitalSigns.NYHA.TypeCode -> "NYHA Classification"
            VitalSigns.O2SAT.TypeCode -> "Oxygen Saturation Level (%)"
            VitalSigns.PPS.TypeCode -> "Palliative Performance Scale (%)"
            VitalSigns.PROTH.TypeCode -> "Prothrombin Time (sec)"
            VitalSigns.THIGH.TypeCode -> "Thigh Circ (cm)"
            VitalSigns.BODYMASSINDEX.TypeCode -> "Body Mass Index (%)"

            else -> vitalSignType.toTitleCase() ?: ""
        }
    }
}
