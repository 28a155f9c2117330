package com.zenlano.pc.business.presenters.diagnoses;

public class DiagnosesConstant {

    // Diagnoses field constants
    public static final char FLAG_APPROVE                = 'N';
    /**
     * Not-approved is stored as 'Y' and approved as 'N'.
     */
    public static final char FLAG_NOTAPPROVE             = 'Y';
    /**
     * This matches DiagnosesCollection.M0230_SEQ_NUM. The parent/child sequence arithmetic depends
     * on both being the same.
     */
    public static final int M0230_SEQ_NUM                = 10;
    public static final int MAX_M0246                    = 12;
    public static final int MAX_M0246_PER_PARENT         = 2;
    public static final int MAX_TREATMENTS               = 6;

    // This enum identifies the type of exclusion filter
    // that should be applied when generating the list
    // of diagnoses records to display to the user
    public enum ExclusionFilterType {
        Exclude_Nothing,
        Exclude_E,
        Exlude_E_And_V
    }

    public enum SpecialValidation {
        None,
        M0246,
        Diag
    }

}
