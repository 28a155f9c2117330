/*
 * Lists the clinical groupings, each with three integer levels exposed through the
 * PDGMGroupingData getters and a short description code. toEnum turns a stored code back into a
 * constant by matching that description, not the constant name.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public enum PdgmClinicalGrouping implements PDGMGroupingData
{
    MMTA_OTHER(0, 29, 42, "MMTA_OTHER"),
    BEHAVIORAL_HEALTH(0, 32, 44, "BEHAVE_HEALTH"),
    COMPLEX_NURSING_INTERVENTIONS(0, 34, 55, "COMPLEX"),
    MUSCULOSKELETAL_REHABILITATION(0, 34, 46, "MS_REHAB"),
    NEURO_REHABILITATION(0, 36, 52, "NEURO_REHAB"),
    WOUND(0, 34, 52, "WOUND"),
    MMTA_SURGICAL_AFTERCARE(0, 34, 44, "MMTA_AFTER"),
    MMTA_CARDIAC_AND_CIRCULATORY(0, 32, 44, "MMTA_CARDIAC"),
    MMTA_ENDOCRINE(0, 31, 44, "MMTA_ENDO"),
    MMTA_GASTROINTESTINAL_AND_GENITOURINARY(0, 34, 50, "MMTA_GI_GU"),
    MMTA_INFECTIOUS_NEOPLASMS_BLOOD_DISEASES(0, 34, 46, "MMTA_INFECT"),
    MMTA_RESPIRATORY(0, 34, 47, "MMTA_RESP"),
    /**
     * QE carries zero for all three levels, and its description equals its name.
     */
    QE(0,0,0,"QE")
    ;

    public final int low;
    public final int medium;
    public final int high;
    public final String description;

    private PdgmClinicalGrouping(int lowIn, int medIn, int highIn, String descIn)
    {
        this.low = lowIn;
        this.medium = medIn;
        this.high = highIn;
        this.description = descIn;
    }


    /**
     * @return the low
     */
    @Override
    public int getLow()
    {
        return low;
    }

    /**
     * @return the medium
     */
    @Override
    public int getMed()
    {
        return medium;
    }

    /**
     * @return the high
     */
    @Override
    public int getHigh()
    {
        return high;
    }

    public static PdgmClinicalGrouping toEnum(String value)
    {
        if (value == null)
        {
            // A null value fails fast here, while null is returned only for a string that matches
            // no grouping.
            throw new NullPointerException("value cannot be null.");
        }

        for (PdgmClinicalGrouping clinGrouping : PdgmClinicalGrouping.values())
        {
            // The match is exact and case-sensitive on description, so "MS_REHAB" yields
            // MUSCULOSKELETAL_REHABILITATION, while "MUSCULOSKELETAL_REHABILITATION" or "ms_rehab"
            // yields null.
            if(clinGrouping.description.equals(value))
            {
                return clinGrouping;
            }
        }

        return null;
    }
}
