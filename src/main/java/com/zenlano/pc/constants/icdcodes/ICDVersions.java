/*
 * Numbers each ICD version by its revision, 9 or 10, with a label and the text used for its child
 * diagnoses.
 */
package com.zenlano.pc.constants.icdcodes;

public enum ICDVersions
{
	ICD_9(9, "ICD-9", "Payment Dx"), 
	ICD_10(10, "ICD-10", "Optional Dx");
	
	public final int ID;
	public final String Description;
	
	/**
	 * "Payment Dx" for ICD-9 and "Optional Dx" for ICD-10.
	 */
	public final String ChildDiagnosisDescription; 
	
	private ICDVersions(final int iD, final String description, final String childDiagnosisDescription)
	{
		this.ID = iD;
		this.Description = description;
		ChildDiagnosisDescription = childDiagnosisDescription;
	}
	
	/**
	 * Scans by number; any other value, such as 11, returns null.
	 */
	public static ICDVersions findByID(final int id)
	{
		for(final ICDVersions v : values())
		{
			if(id == v.ID)
			{
				return v;
			}
		}
		
		return null;
	}
}
