package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

/**
 * Head circumference edit screen; behaviour is inherited from the circumference base fragment.
 */
class VitalSignsHeadCircumferenceEditFragment : VitalSignsCircumferenceEditFragment() {
    override val vitalSign: VitalSigns = VitalSigns.HEADCIRC
}
