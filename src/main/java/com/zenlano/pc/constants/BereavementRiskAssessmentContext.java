/*
 * Bereavement risk assessment contexts, each with an id and a description; the lookup by id falls
 * back to UNKNOWN.
 */
package com.zenlano.pc.constants;

public enum BereavementRiskAssessmentContext
{
    CONTACT(1, "Contact"),
    PATIENT(2, "Patient"),
    UNKNOWN(3, "Unknown");

    public final int id;
    public final String description;

    BereavementRiskAssessmentContext(int id, String description)
    {
        this.id = id;
        this.description = description;
    }

    public static BereavementRiskAssessmentContext getBereavementRiskAssessmentContextByID(Integer id)
    {
        for (BereavementRiskAssessmentContext context : BereavementRiskAssessmentContext.values())
        {
            // The Integer id is unboxed here, so null throws NullPointerException; an unmatched id
            // such as 7 returns UNKNOWN, the same as id 3.
            if (context.id == id)
            {
                return context;
            }
        }

        return UNKNOWN;
    }
}
