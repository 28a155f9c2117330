package com.zenlano.android.pc2_ui.utils

/**
 * The header buttons of the vital-signs list; their ordinals travel in a VitalSignsListIntentAction.
 */
enum class VitalSignsListIntentActivity {
    SET_PARAMETERS,
    SELECT_MEASURES,
    DONE_VIEWING,
    UNKNOWN
}
