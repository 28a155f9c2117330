package com.zenlano.android.pc2_ui.utils

/**
 * What is done to a vital-sign reading. The list screen passes the ordinal in a
 * VitalSignReadingsAction; the edit screen receives the constant itself as a Serializable extra.
 */
enum class VitalSignActions {
    ADD,
    DELETE,
    EDIT,
    NOACTION
}
