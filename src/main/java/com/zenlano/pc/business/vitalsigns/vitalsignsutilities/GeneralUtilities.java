package com.zenlano.pc.business.vitalsigns.vitalsignsutilities;

/** The texts that the vital-sign screens share. */
public final class GeneralUtilities
{
    /** The element of a reading's text that holds its value. */
    public static final String valueXmlTag = "value";
    /** What a vital sign without a value shows and starts its entry with. */
    public static final String emptyVitalSignValue = "";
    /** The value of a reading over the instrument's maximum. */
    public static final String maxExceededVitalSignReadingValue = "MAX";
    /** What a reading over the instrument's maximum shows. */
    public static final String maxExceededVitalSignDisplayValue = "Max Exceeded";

    private GeneralUtilities() { }

    public static String getEmptyVitalSignValue()
    {
        return emptyVitalSignValue;
    }

    public static String getMaxExceededVitalSignReadingValue()
    {
        return maxExceededVitalSignReadingValue;
    }

    public static String getMaxExceeedVitalSignDisplayValue()
    {
        return maxExceededVitalSignDisplayValue;
    }
}
