/*
 * Maps pharmacy status IDs 0 to 5 to constants that expose their ID and display text through
 * getters.
 */
package com.zenlano.pc.constants;

import com.zenlano.core.Logger;

public enum PharmacyStatus {
	Unknown(0, "Unknown"),
	Refer(1, "Referred"),
	Decline(2, "Declined"),
	Enrolled(3, "Enrolled"),
	NotNow(4, "Not Now"),
	Ignored(5, "Ignored");
	
	private final int _id;
	private final String _description;
	
	private PharmacyStatus(int id, String description)
	{
		_id = id;
		_description = description;
	}
	
	public int getID()
	{
		return _id;
	}
	
	public String getDescription()
	{
		return _description;
	}

	/**
	 * Returns the first constant with the given ID. For any ID outside 0 to 5, it writes an error
	 * through Logger and returns null, so callers must check for null.
	 */
	public static PharmacyStatus getPharmacyStatus(int id)
	{
		for (PharmacyStatus val : values())
		{
			if(val.getID() == id)
			{
				return val;
			}
		}
		Logger.error("PharmacyStatus", "Bad id '" + String.valueOf(id) + "' passed to getPharmacyStatus(int).");
		return null;
	}
}
