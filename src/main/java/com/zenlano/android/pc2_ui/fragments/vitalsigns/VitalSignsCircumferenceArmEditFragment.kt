/*
 * Mid-upper-arm circumference edit screen; all behaviour comes from
 * VitalSignsCircumferenceEditFragment.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

class VitalSignsCircumferenceArmEditFragment : VitalSignsCircumferenceEditFragment() {
    override val vitalSign: VitalSigns = VitalSigns.MIDUPPERARM
}
