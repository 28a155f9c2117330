package com.zenlano.pc.constants;

/**
 * Enumeration containing the sources where a VitalSignsReading could come from.
 *
 */
public enum VitalSignReadingSource {
	 Visit(1, "Visit")
	,Encounter(2, "Encounter")
	,Telehealth(3, "Telehealth")
	;
	
	/**
	 * Numeric key looked up by getSource, currently 1 to 3. Any other id maps to null.
	 */
	public final int VitalSignReadingSourceID;
	public final String Description;
	
	private VitalSignReadingSource(final int sourceId, final String description)
	{
		VitalSignReadingSourceID = sourceId;
		Description = description;
	}
	
	/**
	 * Get the VitalSignReadingSource object by sourceId number.
	 * 
	 * @param sourceId - Id of the VitalSignReadingSource to grab
	 * @return The found VitalSignReadingSource or null.
	 */
	public static VitalSignReadingSource getSource(final int sourceId)
	{
		// The first match wins, so these IDs must stay unique.
		for(final VitalSignReadingSource s : values())
		{
			if(s.VitalSignReadingSourceID == sourceId)
			{
				return s;
			}
		}
		
		return null;
	}
}
