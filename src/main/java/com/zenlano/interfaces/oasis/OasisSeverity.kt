/*
 * Holds string keys for the severity of the primary diagnosis and five other diagnoses, each value
 * equal to its constant name, mirroring the diagnosis code keys.
 */
package com.zenlano.interfaces.oasis

class OasisSeverity {
    companion object {
        const val M1021_PRIMARY_DIAG_SEVERITY: String = "M1021_PRIMARY_DIAG_SEVERITY"
        const val M1023_OTH_DIAG1_SEVERITY: String = "M1023_OTH_DIAG1_SEVERITY"
        const val M1023_OTH_DIAG2_SEVERITY: String = "M1023_OTH_DIAG2_SEVERITY"
        const val M1023_OTH_DIAG3_SEVERITY: String = "M1023_OTH_DIAG3_SEVERITY"
        const val M1023_OTH_DIAG4_SEVERITY: String = "M1023_OTH_DIAG4_SEVERITY"
        const val M1023_OTH_DIAG5_SEVERITY: String = "M1023_OTH_DIAG5_SEVERITY"
    }
}
