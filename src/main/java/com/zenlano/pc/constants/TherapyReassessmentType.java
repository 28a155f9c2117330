/*
 * Defines therapy reassessment visit types, each with an ID, a full description and a short label.
 * It supports lookup by description or ID and builds two choice lists, one named for 2011 and one
 * for 2015. Both lists start with "Reassessment not Indicated" at index 0.
 */
package com.zenlano.pc.constants;

import java.util.ArrayList;

public enum TherapyReassessmentType {
    THIRDTEENTH(1, "13th Reassessment Visit", "13th"), 
    NINETEENTH(2, "19th Reassessment Visit", "19th"), 
    THIRTY_DAY(3, "30 Day Reassessment Visit", "30 Day"),
    THIRTY_DAY_2015(4, "30 Day (2015) Reassessment Visit", "30 Day (2015)");
    
    public final int ID;
    public final String Description;
    public final String ShortDescription;
    
    private TherapyReassessmentType(int id, String description, String shortDescription)
    {
        ID = id;
        Description = description;
        ShortDescription = shortDescription;
    }
    
    /**
     * Compares against the full Description, ignoring case, so the text must be "13th Reassessment
     * Visit" rather than the short "13th". No match returns null.
     */
    public static TherapyReassessmentType findByDescription(String description)
    {
        for(TherapyReassessmentType val : values())
        {
            if(val.Description.equalsIgnoreCase(description))
                return val;
        }
        
        return null;
    }
    
    /**
     * Returns null for any ID outside 1 to 4.
     */
    public static TherapyReassessmentType findByID(int id)
    {
        for(TherapyReassessmentType val : values())
        {
            if(val.ID == id)
                return val;
        }
        
        return null;
    }
    
    /**
     * Yields four entries: the placeholder, then the 13th, 19th and 30 Day descriptions. Only
     * THIRTY_DAY_2015 is skipped, and numberAdded holds the next free index.
     */
    public static ArrayList<String> getTherapyReassessmentTypeList2011()
    {
        ArrayList<String> returnValue = new ArrayList<String>();
        returnValue.add(0,"Reassessment not Indicated");
        int numberAdded = 1;
        for (TherapyReassessmentType reassessmentType : TherapyReassessmentType.values())
        {
        if (reassessmentType != TherapyReassessmentType.THIRTY_DAY_2015)
            {
                returnValue.add(numberAdded++, reassessmentType.Description);
            }
        }
        return returnValue;
    }
    
    /**
     * Yields exactly two entries: the placeholder and the 30 Day (2015) description.
     */
    public static ArrayList<String> getTherapyReassessmentTypeList2015()
    {
        ArrayList<String> returnValue = new ArrayList<String>();
        returnValue.add(0,"Reassessment not Indicated");
        returnValue.add(TherapyReassessmentType.THIRTY_DAY_2015.Description);
        return returnValue;
    }
    
}
