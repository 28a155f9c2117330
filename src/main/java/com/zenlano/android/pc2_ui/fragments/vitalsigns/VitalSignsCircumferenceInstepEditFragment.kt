package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

class VitalSignsCircumferenceInstepEditFragment : VitalSignsCircumferenceEditFragment() {
    /**
     * Makes this fragment load and edit instep readings and layout.
     */
    private val vitalSign = VitalSigns.INSTEP
    override fun getVitalSign(): VitalSigns {
        return vitalSign
    }
}
