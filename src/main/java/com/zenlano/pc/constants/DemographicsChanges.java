/*
 * Demographic fields that can change, each with a display description returned by getDescription.
 */
package com.zenlano.pc.constants;

public enum DemographicsChanges
{
         PRIMARY_PHYSICIAN("PRIMARY PHYSICIAN"),
         ALT_PHYSICIAN("ALT PHYSICIAN"),
         ADDRESS("ADDRESS"),
         CITY("CITY"),
         COUNTY("COUNTY"),
         STATE("STATE"),
         ZIP("ZIP"),
         PHONE("HOME PHONE"),
         MED_REL_CODE("MED REL CODE"),
         PRIMARY_SPOKEN_LANGUAGE("LANGUAGE"),
         RELIGION("RELIGION"),
         DIRECTIONS("DIRECTIONS");

    /**
     * Most descriptions are the name with spaces, but PHONE maps to "HOME PHONE" and
     * PRIMARY_SPOKEN_LANGUAGE maps to "LANGUAGE"; there is no reverse lookup.
     */
    public final String _description;

    private DemographicsChanges(String description)
    {
        _description = description;
    }

    public String getDescription()
    {
        return _description;
    }
}
