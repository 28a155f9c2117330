/*
 * Maps a vital sign type to the layout used for its edit card details, matching on the type's
 * TypeCode. Most types get their own layout, and the five limb circumference sites share one. Head
 * circumference, along with any type not listed, falls back to the base edit card layout.
 */
package com.zenlano.android.pc2_ui.ui.adapters.vitalsigns

import androidx.annotation.LayoutRes

import com.zenlano.android.pc2_ui.R.layout
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.constants.VitalSigns.ANKLE
import com.zenlano.pc.constants.VitalSigns.BLOODPRESSURE
import com.zenlano.pc.constants.VitalSigns.BLOODSUGAR
import com.zenlano.pc.constants.VitalSigns.CALF
import com.zenlano.pc.constants.VitalSigns.FAST
import com.zenlano.pc.constants.VitalSigns.GIRTH
import com.zenlano.pc.constants.VitalSigns.HEADCIRC
import com.zenlano.pc.constants.VitalSigns.HEIGHT
import com.zenlano.pc.constants.VitalSigns.INR
import com.zenlano.pc.constants.VitalSigns.INSTEP
import com.zenlano.pc.constants.VitalSigns.KARNOFSKY
import com.zenlano.pc.constants.VitalSigns.MIDUPPERARM
import com.zenlano.pc.constants.VitalSigns.NYHA
import com.zenlano.pc.constants.VitalSigns.O2SAT
import com.zenlano.pc.constants.VitalSigns.PAIN
import com.zenlano.pc.constants.VitalSigns.PPS
import com.zenlano.pc.constants.VitalSigns.PROTH
import com.zenlano.pc.constants.VitalSigns.PULSE
import com.zenlano.pc.constants.VitalSigns.RESPIRATIONS
import com.zenlano.pc.constants.VitalSigns.TEMP
import com.zenlano.pc.constants.VitalSigns.THIGH
import com.zenlano.pc.constants.VitalSigns.WEIGHT

/**
 * Has no state; getLayoutID lives on the companion object, so callers use it without creating an
 * instance.
 */
class VitalSignsCardDetailsLayoutRegistry {

    companion object {
        @LayoutRes
        fun getLayoutID(vitalSignsType: VitalSigns): Int {
            // The when is a statement with a return in each branch. The first branch whose
            // TypeCode equals the given one decides the result, and anything unmatched drops
            // through to the final return.
            when (vitalSignsType.TypeCode) {

                HEIGHT.TypeCode    -> return layout.vital_sign_height_edit_card_details
                WEIGHT.TypeCode    -> return layout.vital_sign_weight_edit_card_details
                TEMP.TypeCode      -> return layout.vital_signs_temperature_edit_card_details

                KARNOFSKY.TypeCode -> return layout.vital_sign_karnofsky_edit_card_details
                PPS.TypeCode       -> return layout.vital_signs_pps_edit_card_details
                PAIN.TypeCode      -> return layout.vital_sign_pain_edit_card_details
                PROTH.TypeCode     -> return layout.vital_signs_prothrombin_time_edit_card_details
                INR.TypeCode       -> return layout.vital_sign_inr_edit_card_details
                NYHA.TypeCode      -> return layout.vital_sign_nyha_edit_card_details

                PULSE.TypeCode     -> return layout.vital_sign_pulse_edit_card_details

                // Any of these five sites, for example CALF, returns
                // vital_signs_circumference_edit_card_details.
                MIDUPPERARM.TypeCode,
                CALF.TypeCode,
                ANKLE.TypeCode,
                THIGH.TypeCode,
                INSTEP.TypeCode      -> return layout.vital_signs_circumference_edit_card_details
                // HEADCIRC maps to the same layout as the fallback below.
                HEADCIRC.TypeCode    -> return layout.vital_signs_base_edit_card_details

                // Only the combined BLOODPRESSURE code is listed here. BPSYSTOLIC and BPDIASTOLIC
                // are not, so they reach the fallback.
                BLOODPRESSURE.TypeCode    -> return layout.vital_sign_blood_pressure_edit_card_details
                BLOODSUGAR.TypeCode       -> return layout.vital_signs_blood_sugar_edit_card_details

                FAST.TypeCode             -> return layout.vital_sign_fast_edit_card_details
                O2SAT.TypeCode       -> return layout.vital_sign_oxygen_sat_edit_card_details
                GIRTH.TypeCode            -> return layout.vital_sign_girth_edit_card_details
                RESPIRATIONS.TypeCode            -> return layout.vital_sign_respirations_edit_card_details

            }

            // Reached by every unlisted type, such as BODYMASSINDEX or MUAC.
            return layout.vital_signs_base_edit_card_details
        }
    }
}
