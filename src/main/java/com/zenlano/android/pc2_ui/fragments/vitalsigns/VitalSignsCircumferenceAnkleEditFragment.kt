/*
 * Ankle circumference edit screen; all behaviour comes from VitalSignsCircumferenceEditFragment.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

class VitalSignsCircumferenceAnkleEditFragment : VitalSignsCircumferenceEditFragment() {
    override val vitalSign: VitalSigns = VitalSigns.ANKLE
}
