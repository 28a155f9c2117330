package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

class VitalSignsCircumferenceThighEditFragment : VitalSignsCircumferenceEditFragment() {
    /**
     * Makes this fragment load and edit thigh readings and layout.
     */
    private val vitalSign = VitalSigns.THIGH
    override fun getVitalSign(): VitalSigns {
        return vitalSign
    }
}
