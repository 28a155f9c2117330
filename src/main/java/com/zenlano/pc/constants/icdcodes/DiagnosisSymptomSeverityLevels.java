package com.zenlano.pc.constants.icdcodes;

/**
 * Enumeration containing the available DiagnosisSymptomLevels.
 * 
 *
 */
public enum DiagnosisSymptomSeverityLevels {
	 LEVEL_0(0, "0 - Asymptomatic, no treatment needed at this time.")
	,LEVEL_1(1, "1 - Symptoms well controlled with current therapy.")
	,LEVEL_2(2, "2 - Symptoms controlled with difficulty, affecting daily functioning; patient needs ongoing monitoring.")
	,LEVEL_3(3, "3 - Symptoms poorly controlled, patient needs frequent adjustments in treatment and dose monitoring.")
	,LEVEL_4(4, "4 - Symptoms poorly controlled, history of re-hospitalizations.")
	;
	
	/**
	 * ID runs 0 to 4 and matches the leading digit of Description. Lookups go through ID, not
	 * ordinal.
	 */
	public final int ID;
	public final String Description;
	
	private DiagnosisSymptomSeverityLevels(final int levelId, final String description)
	{
		ID = levelId;
		Description = description;
	}
	
	/**
	 * Find the DiagnosisSymptomSeverityLevel by the Id value.
	 * 
	 * @param id - Id value to find by
	 * @return Found DiagnosisSymptomSeverityLevel object or null.
	 */
	public static DiagnosisSymptomSeverityLevels findById(final int id)
	{
		for(final DiagnosisSymptomSeverityLevels l : values())
		{
			if(l.ID == id)
			{
				return l;
			}
		}
		
		return null;
	}

	
	/**
	 * Find the DiagnosisSymptomSeverityLevel by the Description value.
	 * 
	 * @param description - Description value to find by
	 * @return Found DiagnosisSymptomSeverityLevel object or null.
	 */
	public static DiagnosisSymptomSeverityLevels findByDescription(final String description)
	{
		// This check is needed because equalsIgnoreCase is called on the argument. Without it, a
		// null description would throw instead of returning null.
		if(description != null)
		{
			for(final DiagnosisSymptomSeverityLevels l : values())
			{
				// Only the whole text matches, ignoring case. "2" or a prefix of the text will not
				// find LEVEL_2.
				if(description.equalsIgnoreCase(l.Description))
				{
					return l;
				}
			}
		}
		
		return null;
	}

}
