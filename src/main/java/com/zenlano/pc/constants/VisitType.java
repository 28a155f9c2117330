/*
 * Names visit kinds by uppercase labels and maps a label back to its constant, ignoring case.
 */
package com.zenlano.pc.constants;

public enum VisitType
{
	DisciplineOnlyDischarge("DISCIPLINE-ONLY DISCHARGE"),
	Discharge("DISCHARGE"),
	AddOn("ADD-ON"),
	SOC("SOC"),
	Recert("RECERT"),
	HospiceSOC("HOSPICE SOC");
	
	public final String Description;
	
	private VisitType(final String description)
	{
		this.Description = description;
	}
	
	public static VisitType findByDescription(final String description)
	{
		for(final VisitType t : values())
		{
			// Case-insensitive, so "recert" finds Recert; a null or unmatched label falls through
			// to null.
			if(t.Description.equalsIgnoreCase(description))
			{				
				return t;
			}
		}
		
		return null;
	}
}
