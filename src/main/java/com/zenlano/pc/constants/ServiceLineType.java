/*
 * Names three service lines with IDs 1 to 3; getTypeFromId returns null for any other ID.
 */
package com.zenlano.pc.constants;

public enum ServiceLineType {
	HomeHealth(1, "HOME HEALTH"),
	Hospice(2, "HOSPICE"),
	PrivateDuty(3, "PRIVATE DUTY");
	
	public final int ID;
	public final String Description;
	
	private ServiceLineType(int slID, String description)
	{
		ID = slID;
		Description = description;
	}
	
	/**
	 * Overloads Object.equals with an int parameter instead of overriding it, so Hospice.equals(2)
	 * is true.
	 */
	public boolean equals(int slID){
	    return slID == this.ID;
	}
	
	public static ServiceLineType getTypeFromId(int id) {
	    for(ServiceLineType type : ServiceLineType.values())
	        if(type.ID == id)
	            return type;
	    return null;
	}
    
}
