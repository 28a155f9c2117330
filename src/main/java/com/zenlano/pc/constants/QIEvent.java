/*
 * Numbers four event categories 0 to 3, each with an upper-case description read through getters.
 */
package com.zenlano.pc.constants;

public enum QIEvent {
	ClientOccurrence(0, "CLIENT OCCURRENCE"), Complaint(1, "COMPLAINT"), InfectionControl(2, "INFECTION CONTROL"), MedicationError(3,
			"MEDICATION ERROR");
	
	private int _id;
	private String _description;
	
	private QIEvent(int id, String description)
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
	 * Runs a linear scan over the constants. An ID outside 0 to 3 returns null rather than a
	 * default.
	 */
	public static QIEvent getQIEventFromID(int id)
	{
		for (QIEvent value : QIEvent.values())
		{
			if (value.getID() == id)
				return value;
		}
		
		return null;
	}
}
