package com.zenlano.android.pc2_ui.model

import com.zenlano.pc.interfaces.lw.VitalSignReadings
import java.io.Serializable

/**
 * Carries the readings that the list screen hands to the edit screen in an intent extra.
 */
class VitalSignReadingsSerialized : Serializable {
    var listOfVitalSignsReading: List<VitalSignReadings>? = null
}
