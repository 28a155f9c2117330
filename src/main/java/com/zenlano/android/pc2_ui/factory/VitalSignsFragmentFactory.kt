/*
 * Maps a VitalSigns type to a new fragment that edits or shows that sign, and hands the caller's
 * Bundle to it as arguments. Callers use the FragmentProvider method on the one shared instance
 * kept in the companion object. Each call creates a fresh fragment, so no fragment is reused
 * between requests. Types without a branch yield null.
 */
package com.zenlano.android.pc2_ui.factory

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceAnkleEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceArmEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceCalfEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceInstepEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceThighEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment
import com.zenlano.android.pc2_ui.interfaces.FragmentProvider
import com.zenlano.pc.constants.VitalSigns

/**
 * The private constructor leaves the companion's instance as the only way to obtain this factory.
 */
class VitalSignsFragmentFactory private constructor() : FragmentProvider {
    /**
     * Returns null for any VitalSigns value without a branch below, so callers must handle a
     * missing fragment. The extras Bundle may also be null, in which case the fragment gets no
     * arguments.
     */
    override fun getVitalSignFragmentByType(vitalSignsType : VitalSigns, extras : Bundle?):Fragment? {
        val fragment = when (vitalSignsType)
        {
            VitalSigns.HEIGHT -> VitalSignsHeightFragment()
            VitalSigns.WEIGHT -> VitalSignsWeightFragment()
            VitalSigns.TEMP -> VitalSignsTemperatureFragment()
            VitalSigns.PROTH -> VitalSignsProthrombinTimeFragment()
            VitalSigns.INSTEP -> VitalSignsCircumferenceInstepEditFragment()
            VitalSigns.ANKLE -> VitalSignsCircumferenceAnkleEditFragment()
            VitalSigns.CALF -> VitalSignsCircumferenceCalfEditFragment()
            VitalSigns.THIGH -> VitalSignsCircumferenceThighEditFragment()
            VitalSigns.MIDUPPERARM -> VitalSignsCircumferenceArmEditFragment()
            VitalSigns.HEADCIRC -> VitalSignsHeadCircumferenceEditFragment()
            VitalSigns.BLOODPRESSURE -> VitalSignsBloodPressureFragment()
            // BLOODPRESSURE and BPSYSTOLIC both open the blood pressure fragment, so either type
            // leads to the same screen.
            VitalSigns.BPSYSTOLIC -> VitalSignsBloodPressureFragment()
            VitalSigns.BLOODSUGAR -> VitalSignsBloodSugarEditFragment()
            VitalSigns.INR -> VitalSignsInrFragment()
            VitalSigns.NYHA -> VitalSignsNyhaCardFragment()
            VitalSigns.KARNOFSKY -> VitalSignsKarnofskyFragment()
            // PPS and PALLIATIVE share one fragment through a combined branch.
            VitalSigns.PPS, VitalSigns.PALLIATIVE -> VitalSignsPpsFragment()
            VitalSigns.PULSE -> VitalSignsPulseFragment()
            VitalSigns.LENGTH -> VitaSignsLengthFragment()
            VitalSigns.GIRTH -> VitalSignsGirthEditFragment()
            VitalSigns.FAST -> VitalSignsFastFragment()
            VitalSigns.PAIN -> VitalSignsPainFragment()
            VitalSigns.RESPIRATIONS -> VitalSignsRespirationsFragment()
            VitalSigns.O2SAT -> VitalSignsO2SatFragment()
            else -> null
        }
        // With ?. this assignment is skipped when no fragment matched. Each fragment here is newly
        // built, so its arguments can still be set.
        fragment?.arguments = extras

        return fragment
        }
    companion object {
        @JvmStatic
        val instance: VitalSignsFragmentFactory by lazy { VitalSignsFragmentFactory() }
    }
}
