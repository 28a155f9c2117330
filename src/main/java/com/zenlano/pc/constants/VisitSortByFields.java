package com.zenlano.pc.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields to sort by when ordering visit lists.
 * 
 */
public enum VisitSortByFields
{
    NAME_ASC("Name (A to Z)"),
    NAME_DESC("Name (Z to A)"),
    SERVICECODE_ASC("Service Code (A to Z)"),
    SERVICECODE_DESC("Service Code (Z to A)"),
    VISITDATE_ASC("Visit Date (old to new)"),
    VISITDATE_DESC("Visit Date (new to old)"),
    BRANCH_ASC("Branch (A to Z)"),
    BRANCH_DESC("Branch (Z to A)"),
    STARTTIME_ASC("Planned Visit Time (earliest to latest)"),
    STARTTIME_DESC("Planned Visit Time (latest to earliest)");
    
    public final String Description;

    /**
     * Enumeration for visit sort by fields.
     *
     */
    VisitSortByFields(String Description)
    {
        this.Description = Description;
    }
    
    /**
    * Returns the description of the enumeration.
    * @return Returns the description of the enumeration.
    */
    @Override
    public String toString() 
    {
    	// Enum name is not shown. Anything that prints a constant shows this text, and
    	// findByDescription maps it back.
    	return this.Description;
    }
    
    public static List<String> getDescriptions()
    {
	    // Declaration order, so reordering the constants reorders this list.
	    List<String> retList = new ArrayList<String>(VisitSortByFields.values().length);
	    for(VisitSortByFields e : VisitSortByFields.values() ) {
	        retList.add(e.Description);
	    }
	    return retList;
	}
    
    /**
	 * Finds the visit sort by field identified by the description that's passed in.
	 * @param description the description to find the enum field for
	 * @return the enum field. null if not found.
	 */
	public static VisitSortByFields findByDescription(String description)
	{
		for(VisitSortByFields e  : VisitSortByFields.values())
		{
			// Case-insensitive. A null or unknown description matches nothing and ends in null.
			if(e.Description.equalsIgnoreCase(description))
			{
				return e;
			}
		}

		return null;
	}
}
