package com.zenlano.pc.business;

import com.zenlano.core.Utilities;

/**
 * Values set for one visit (kept in the VisitTrigger table) with their defaults, read for the
 * visit of a PCState.
 */
public enum VisitTriggers
{
    ADDITIONALVISITS("AdditionalVisits", "N"),
    THERAPYNEED("TherapyNeed", "NA");

    public final String Name;
    public final String DefaultValue;

    VisitTriggers(String name, String defaultValue)
    {
        Name = name;
        DefaultValue = defaultValue;
    }

    public String getValue(PCState pcstate)
    {
        return BusinessApplication.getApplication().getSettings().getValue(pcstate.Visit.getCsvID(), Name);
    }

    public boolean getValueAsBoolean(PCState pcstate)
    {
        return Utilities.toBoolean(getValue(pcstate));
    }

    /**
     * Matches the name ignoring case; null when no trigger has that name.
     */
    public static VisitTriggers getSetting(String name)
    {
        for (VisitTriggers trigger : values())
        {
            if (trigger.Name.equalsIgnoreCase(name))
                return trigger;
        }
        return null;
    }
}
