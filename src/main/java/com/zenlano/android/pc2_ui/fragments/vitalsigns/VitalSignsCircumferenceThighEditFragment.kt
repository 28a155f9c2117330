/*
 * Binds the shared circumference edit card to the thigh reading only.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

class VitalSignsCircumferenceThighEditFragment : VitalSignsCircumferenceEditFragment() {
    override val vitalSign: VitalSigns = VitalSigns.THIGH
}
