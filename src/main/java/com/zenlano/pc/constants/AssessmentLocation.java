/*
 * Assessment locations, each with a string Code; BEREAVEMENT_RISK_ASSESSMENT's Code is "CONTACTS",
 * not its name.
 */
package com.zenlano.pc.constants;

public enum AssessmentLocation
{
    PHYSICAL_ASSESSMENT("PHYSICAL ASSESSMENT"), VISIT_QUADRANT("VISIT QUADRANT"), BEREAVEMENT_RISK_ASSESSMENT("CONTACTS");

    public final String Code;

    AssessmentLocation(String code)
    {
        Code = code;
    }
}
