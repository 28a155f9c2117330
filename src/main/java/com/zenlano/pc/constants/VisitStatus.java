package com.zenlano.pc.constants;

import com.zenlano.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Business objects and methods related to {@link VisitStatus}'s.
 * 
 */
public enum VisitStatus 
{
	Complete('C', "Complete"),
    Reassigned('O', "Office Reassignment"),
    Rescheduled('R', "Rescheduled"),
    Declined('D', "Declined"),
    Paused('U', "Paused"),
    Incomplete('S', "Incomplete"),
    Pending('P', "Pending"),
    Accepted('A', "Accepted"),
    Late('L', "Late"),
    Missed('M', "Missed"),
    NonAdmit('N', "Non-Admit");
	
    public final char Code;
    public final String Description;

    /**
     * Enumeration for visit status.
     *
     */
    VisitStatus(char Code, String Description)
    {
        this.Code = Code;
        this.Description = Description;
    }

	/**
     * Given a visit status character code, this function will return
     * the matching VisitStatus enum.
     *
     * @param status Status code.
     * @return VisitStatus enum or 'null' if status is invalid.
     */
    public static VisitStatus getVisitStatus(Character status)
    {
        VisitStatus[] visitStatusList = VisitStatus.values();
        for(VisitStatus v: visitStatusList)
        {
            // status must not be null: unboxing it throws NullPointerException on the first
            // comparison. The match is exact, so 'c' does not find Complete.
            if (v.Code == status.charValue()) {
                return v;
            }
        }

        // Every unknown code is logged at error level, including those checked through
        // validateCode.
        Logger.error("VisitStatus","Bad code '" + status + "' passed to getVisitStatus(Character)." );
        return null;
    }
    
    /**
	 * Finds the visit status field identified by the description that's passed in.
	 * @param description the description to find the enum field for
	 * @return the enum field. null if not found.
	 */
	public static VisitStatus findByDescription(String description)
	{
		for(VisitStatus e  : VisitStatus.values())
		{
			// Case-insensitive. A null or unknown description returns null.
			if(e.Description.equalsIgnoreCase(description))
			{
				return e;
			}
		}

		return null;
	}
	
	/**
    * Returns the descriptions of all visit statuses.
    * 
    * @return the list of descriptions
    */
    public static List<String> getDescriptions()
    {
	    List<String> retList = new ArrayList<String>(VisitStatus.values().length);
	    for(VisitStatus e : VisitStatus.values() ) {
	        retList.add(e.Description);
	    }
	    return retList;
	}
    
    public static boolean validateCode(Character code)
    {
    	// Same null precondition as getVisitStatus. An unknown code returns false and also logs an
    	// error.
    	return (VisitStatus.getVisitStatus(code) != null);
    }
}
