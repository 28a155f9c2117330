/*
 * Defines the single pharmacy known here, with its numeric ID and display name.
 */
package com.zenlano.pc.constants;

public enum Pharmacy {
	Exactcare(1, "Exactcare Pharmacy");
	
	public final int ID;
	public final String Description;
	
	private Pharmacy(int pharmacyID, String description)
	{
		ID = pharmacyID;
		Description = description;
	}
}
