/*
 * Defines three counting periods, each with an ID, a full name and an abbreviation such as WK.
 */
package com.zenlano.pc.constants;

public enum QuantityPeriodType {
	EPISODE(1, "Episode", "EPI"),
	WEEK(2, "Week", "WK"),
	MONTH(3, "Month", "MO");
	
	public final int ID;
	public final String DESCRIPTION;
	public final String SHORT_DESCRIPTION;

	private QuantityPeriodType(final int id, final String description, final String shortdescription)
	{
		ID = id;
		DESCRIPTION = description;
		SHORT_DESCRIPTION = shortdescription;
	}

	/**
	 * Returns the constant with the matching ID, or null for anything other than 1, 2 or 3.
	 */
	public static QuantityPeriodType findByID(final int id)
	{
		for (QuantityPeriodType val : QuantityPeriodType.values())
		{
			if (val.ID == id)
				return val;
		}
		
		return null;
	}
}
