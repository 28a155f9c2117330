/*
 * Numbers six time slip kinds 1 to 6 with short labels, two of which are warning kinds.
 */
package com.zenlano.pc.constants;

public enum TimeSlipTypes {
	InHome(1, "InHome"), 
	Travel(2, "Drive"), 
	Documentation(3, "Doc"),
	NonVisitTime(4, "NVA"),
	OverlapWarning(5, "**Overlap**"),
	GapWarning(6, "**Gap**");
	
	public final int ID;
	public final String Description;
	
	private TimeSlipTypes(int slID, String description)
	{
		ID = slID;
		Description = description;
	}
	/**
	 * True only for IDs 5 and 6.
	 */
	public static boolean isWarningType(int typeID){
	    return OverlapWarning.ID == typeID || GapWarning.ID == typeID;
	}
	
	/**
	 * Returns null for any ID outside 1 to 6.
	 */
	public static TimeSlipTypes findByID(int id)
    {
        for(TimeSlipTypes val : values())
        {
            if(val.ID == id)
                return val;
        }
        
        return null;
    }
}
