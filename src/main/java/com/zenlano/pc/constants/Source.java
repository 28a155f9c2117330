/*
 * Numbers the origins a record can have, 1 to 3, with display text, and looks constants up by ID
 * or by description.
 */
package com.zenlano.pc.constants;

import java.util.ArrayList;
import java.util.List;

public enum  Source {
	Visit(1, "Visit"),
	Encounter(2, "Encounter"),
	OutsideOfVisit(3, "Outside of Visit");

	public final int SourceID;
	public final String Description;
	
	private Source(final int SourceID, final String Description){
		this.SourceID = SourceID;
		this.Description = Description;
	}
	
	/**
	 * Returns null for any ID other than 1, 2 or 3.
	 */
	public static Source getSource(final int SourceID){
        for(Source s : Source.values()){
        	if (s.SourceID == SourceID)
                return s;
        }
        return null;		
	}
	
	/**
	 * Ignores case, so "outside of visit" finds OutsideOfVisit. A null argument returns null,
	 * because equalsIgnoreCase(null) is false.
	 */
	public static Source findByDescription(final String description)
    {
        for (Source val : Source.values())
        {
            if(val.Description.equalsIgnoreCase(description))
                return val;
        }
        
        return null;
    }
    
	/**
	 * Builds a new list on each call, in declaration order.
	 */
	public static List<String> getDescriptions(){
		final List<String> sources = new ArrayList<String>(Source.values().length);
		for(final Source val : Source.values()){
			sources.add(val.Description);
		}
		return sources;
	}
}
