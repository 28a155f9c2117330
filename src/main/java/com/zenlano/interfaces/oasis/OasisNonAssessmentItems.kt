/*
 * Names the fields of an assessment record as string constants, each equal to its own identifier,
 * so callers share one key instead of repeating literals. The keys run from branch and patient
 * identity through dates and assessment reason to the primary diagnosis and five other diagnosis
 * codes. A single character constant marks date validation.
 */
package com.zenlano.interfaces.oasis

/**
 * Only the companion object carries content; the class holds no state, so the constants are
 * reached through the class name.
 */
class OasisNonAssessmentItems {
    companion object {
        const val M0014_BRANCH_STATE: String = "M0014_BRANCH_STATE"
        const val M0016_BRANCH_ID: String = "M0016_BRANCH_ID"
        const val M0018_PHYSICIAN_UK: String = "M0018_PHYSICIAN_UK"
        const val M0020_PAT_ID: String = "M0020_PAT_ID"
        const val M0030_START_CARE_DT: String = "M0030_START_CARE_DT"
        /**
         * Keys ending in _NA or _UK are separate entries from the value key they precede, here
         * M0032_ROC_DT, so the flag and the value each have their own slot.
         */
        const val M0032_ROC_DT_NA: String = "M0032_ROC_DT_NA"
        const val M0032_ROC_DT: String = "M0032_ROC_DT"
        const val M0040_PAT_FNAME: String = "M0040_PAT_FNAME"
        const val M0040_PAT_LNAME: String = "M0040_PAT_LNAME"
        const val M0040_PAT_MI: String = "M0040_PAT_MI"
        const val M0050_PAT_ST: String = "M0050_PAT_ST"
        const val M0060_PAT_ZIP: String = "M0060_PAT_ZIP"
        const val M0063_MEDICARE_NA: String = "M0063_MEDICARE_NA"
        const val M0063_MEDICARE_NUM: String = "M0063_MEDICARE_NUM"
        const val M0064_SSN_UK: String = "M0064_SSN_UK"
        const val M0064_SSN: String = "M0064_SSN"
        const val M0065_MEDICAID_NA: String = "M0065_MEDICAID_NA"
        const val M0065_MEDICAID_NUM: String = "M0065_MEDICAID_NUM"
        const val M0066_PAT_BIRTH_DT: String = "M0066_PAT_BIRTH_DT"
        const val M0069_PAT_GENDER: String = "M0069_PAT_GENDER"
        const val M0080_ASSESSOR_DISCIPLINE: String = "M0080_ASSESSOR_DISCIPLINE"
        const val M0090_INFO_COMPLETED_DT: String = "M0090_INFO_COMPLETED_DT"
        const val M0100_ASSMT_REASON: String = "M0100_ASSMT_REASON"
        const val M0102_PHYSN_ORDRD_SOCROC_DT_NA: String = "M0102_PHYSN_ORDRD_SOCROC_DT_NA"
        const val M0102_PHYSN_ORDRD_SOCROC_DT: String = "M0102_PHYSN_ORDRD_SOCROC_DT"
        const val M0104_PHYSN_RFRL_DT: String = "M0104_PHYSN_RFRL_DT"
        const val M0110_EPISODE_TIMING: String = "M0110_EPISODE_TIMING"
        const val M1021_PRIMARY_DIAG_ICD: String = "M1021_PRIMARY_DIAG_ICD"
        /**
         * The five other-diagnosis keys differ only in their digit, matching the five severity
         * keys in OasisSeverity.
         */
        const val M1023_OTH_DIAG1_ICD: String = "M1023_OTH_DIAG1_ICD"
        const val M1023_OTH_DIAG2_ICD: String = "M1023_OTH_DIAG2_ICD"
        const val M1023_OTH_DIAG3_ICD: String = "M1023_OTH_DIAG3_ICD"
        const val M1023_OTH_DIAG4_ICD: String = "M1023_OTH_DIAG4_ICD"
        const val M1023_OTH_DIAG5_ICD: String = "M1023_OTH_DIAG5_ICD"

        // Validation Types
        const val DATE = 'D'                                      // Date Validation
    }
}
