/*
 * Maps care plan view mode IDs 1, 2 and 5 to constants, with Unknown as the fallback.
 */
package com.zenlano.pc.constants;

public enum PatientCarePlanViewMode {
	InVist(1, "InVisit"),
	OutOfVisit(2, "OutOfVisit"),
	Unknown(5, "Unknown");
	
	public final int ID;
	public final String Description;
	
	private PatientCarePlanViewMode(int patientCarePlanViewTypeID, String description)
	{
		ID = patientCarePlanViewTypeID;
		Description = description;
	}

	/**
	 * Loops over all constants and keeps any match, so ID 3 yields Unknown. A null argument fails
	 * with NullPointerException when it is unboxed.
	 */
	public static PatientCarePlanViewMode getPatientCarePlanViewTypeByID(Integer patientCarePlanViewTypeID)
	{
		PatientCarePlanViewMode returnValue = Unknown;
		for(PatientCarePlanViewMode value : values())
        {
            if(value.ID == patientCarePlanViewTypeID)
                returnValue = value;
        }
		return returnValue;
	}
}
