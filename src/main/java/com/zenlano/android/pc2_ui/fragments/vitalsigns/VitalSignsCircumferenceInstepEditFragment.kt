/*
 * Binds the shared circumference edit card to the instep reading only.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.pc.constants.VitalSigns

class VitalSignsCircumferenceInstepEditFragment : VitalSignsCircumferenceEditFragment() {
    override val vitalSign: VitalSigns = VitalSigns.INSTEP
}
