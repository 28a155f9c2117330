/*
 * Maps a vital sign type to the layout that VitalSignRecyclerViewAdapter inflates into each card's
 * detail area, matching on TypeCode. Types with no branch get fragment_vital_sign_list.
 */
package com.zenlano.android.pc2_ui.ui.adapters.vitalsigns

import androidx.annotation.LayoutRes

import com.zenlano.android.pc2_ui.R.layout
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.constants.VitalSigns.ANKLE
import com.zenlano.pc.constants.VitalSigns.BLOODPRESSURE
import com.zenlano.pc.constants.VitalSigns.BLOODSUGAR
import com.zenlano.pc.constants.VitalSigns.BPDIASTOLIC
import com.zenlano.pc.constants.VitalSigns.BPSYSTOLIC
import com.zenlano.pc.constants.VitalSigns.CALF
import com.zenlano.pc.constants.VitalSigns.GIRTH
import com.zenlano.pc.constants.VitalSigns.HEIGHT
import com.zenlano.pc.constants.VitalSigns.INSTEP
import com.zenlano.pc.constants.VitalSigns.KARNOFSKY
import com.zenlano.pc.constants.VitalSigns.MIDUPPERARM
import com.zenlano.pc.constants.VitalSigns.MUAC
import com.zenlano.pc.constants.VitalSigns.O2SAT
import com.zenlano.pc.constants.VitalSigns.PPS
import com.zenlano.pc.constants.VitalSigns.PULSE
import com.zenlano.pc.constants.VitalSigns.RESPIRATIONS
import com.zenlano.pc.constants.VitalSigns.TEMP
import com.zenlano.pc.constants.VitalSigns.THIGH
import com.zenlano.pc.constants.VitalSigns.WEIGHT

/**
 * Stateless; call getLayoutID on the class through its companion object.
 */
class VitalSignsViewHolderLayoutRegistry {

    companion object {
        @LayoutRes
        fun getLayoutID(vitalSignsType: VitalSigns): Int {
            // Each branch returns at once, so the first matching TypeCode wins and unmatched codes
            // fall through to the return at the end.
            when (vitalSignsType.TypeCode) {

                HEIGHT.TypeCode -> return layout.vital_sign_height_card
                WEIGHT.TypeCode -> return layout.vital_signs_weight_fragment
                TEMP.TypeCode -> return layout.vital_signs_temperature_fragment
                // Systolic, diastolic and combined blood pressure all share
                // vital_signs_blood_pressure_fragment, so a reading with any of the three codes
                // shows the same detail layout.
                BPSYSTOLIC.TypeCode -> return layout.vital_signs_blood_pressure_fragment
                BPDIASTOLIC.TypeCode -> return layout.vital_signs_blood_pressure_fragment
                BLOODPRESSURE.TypeCode -> return layout.vital_signs_blood_pressure_fragment
                BLOODSUGAR.TypeCode -> return layout.vital_signs_blood_sugar_fragment

                PULSE.TypeCode -> return layout.vital_sign_pulse_dashboard_card_details

                KARNOFSKY.TypeCode -> return layout.vital_signs_karnofsky_fragment
                PPS.TypeCode -> return layout.vital_signs_pps_fragment

                RESPIRATIONS.TypeCode -> return layout.vital_sign_respirations_dashboard_card_details

                GIRTH.TypeCode -> return layout.vital_signs_girth_fragment

                O2SAT.TypeCode -> return layout.vital_signs_oxygen_sat_fragment

                // Six circumference codes, MUAC included, share vital_signs_detail_circumference.
                INSTEP.TypeCode,
                ANKLE.TypeCode,
                MIDUPPERARM.TypeCode,
                MUAC.TypeCode,
                THIGH.TypeCode,
                CALF.TypeCode -> return layout.vital_signs_detail_circumference
            }

            // Fallback for any unlisted type, for example HEADCIRC, PAIN or BODYMASSINDEX.
            // VitalSignRecyclerViewAdapter inflates it into the card like any other detail layout.
            return layout.fragment_vital_sign_list
        }
    }
}
