/*
 * Enumerates nine medication error kinds, with no data or behaviour attached.
 */
package com.zenlano.android.pc2_ui.model.medications

enum class MedicationError {
    DOSE, FREQ, FIN_RES, UOM, INSTRUCTIONS, FIN_RES_REASON, STARTDATE, ENDDATE, TIME
}
