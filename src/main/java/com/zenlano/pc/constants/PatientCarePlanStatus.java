/*
 * Maps care plan status IDs 1 to 5 to constants with display text, falling back to Unknown.
 */
package com.zenlano.pc.constants;

public enum PatientCarePlanStatus {
	NotStarted(1, "NotStarted"),
	InProgress(2, "In Progress"),
	Resolved(3, "Resolved"),
	Discontinued(4, "Discontinued"),
	Unknown(5, "Unknown");
	
	public final int ID;
	public final String Description;
	
	private PatientCarePlanStatus(int patientCarePlanStatusID, String description)
	{
		ID = patientCarePlanStatusID;
		Description = description;
	}
	
	/**
	 * Scans every constant without stopping early and keeps the match, so an ID of 9 returns
	 * Unknown. The Integer argument is unboxed for the comparison, so null throws
	 * NullPointerException.
	 */
	public static PatientCarePlanStatus getPatientCarePlanStatusByID(Integer patientCarePlanStatusID)
	{
		PatientCarePlanStatus returnValue = Unknown;
		for(PatientCarePlanStatus value : values())
        {
            if(value.ID == patientCarePlanStatusID)
                returnValue = value;
        }
		return returnValue;
	}
}
