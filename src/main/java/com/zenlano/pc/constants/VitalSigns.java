/*
 * Lists vital-sign kinds, each with a unique numeric id, an uppercase label used as its code, an
 * optional unit text and an OASIS flag. Two static lookups scan the constants in declaration order
 * and return the first match or null, so callers must handle a null result.
 */
package com.zenlano.pc.constants;

public enum VitalSigns
{
	TEMP(1,"TEMPERATURE", "°F"),
	PULSE (2,"PULSE", null),
	RESPIRATIONS (3,"RESPIRATIONS", "rpm"),
	WEIGHT (4,"WEIGHT", null, true),
	GIRTH(5,"GIRTH", null),
	HEADCIRC (6,"HEAD CIRCUMFERENCE", null),
	LENGTH(7,"LENGTH", null),
	O2SAT(8,"O2 SATURATION", null),
	PROTH(9,"PT LEVEL", null), // ProThrombin
	INR(10,"INR LEVEL", null),
	PAIN(11,"PAIN", null),
	BLOODPRESSURE(12,"BLOOD PRESSURE", "mmHg"),
	BLOODSUGAR(13,"BLOOD SUGAR", null),
	HEIGHT(16,"HEIGHT", null, true),
	BPSYSTOLIC(14,"BP SYSTOLIC", "mmHg"),
	BPDIASTOLIC(15,"BP DIASTOLIC", "mmHg"),
	PALLIATIVE(17,"PALLIATIVE PERFORMANCE SCALE", null),
	BODYMASSINDEX(18,"BODY MASS INDEX", null),
	KARNOFSKY(19,"KARNOFSKY PERFORMANCE", null),
	FAST(20,"FUNCTIONAL ASSESSMENT STAGING", null),
	NYHA(21,"HEART ASSOCIATION FUNCTIONAL CLASSIFICATION", null),
	MIDUPPERARM(22,"MID UPPER ARM CIRCUMFERENCE", null),
	ANKLE(23,"ANKLE CIRCUMFERENCE", null),
	THIGH(24,"THIGH CIRCUMFERENCE", null),
	CALF(25,"CALF CIRCUMFERENCE", null),
	INSTEP(26,"INSTEP CIRCUMFERENCE", null),
	GIRTHCMS(27,"GIRTH CM", null),		
	WEIGHTKGS(28,"WEIGHT KG", null),			
	VSPARAMS(29,"", null),
	EDITSCREEN(30,"EDIT SCREEN", null),	
	PT(31,"PROTHROMBIN TIME", null),
	
	
	FBS(32,"FASTING BLOOD SUGAR", null),									
	RBS(33,"RANDOM BLOOD SUGAR", null),
	PPS(34,"PALLIATIVE PERFORMANCE SCALE", null),	
	BMI(35,"BODY MASS INDEX", null),
	MUAC(36,"MID UPPER ARM CIRCUMFERENCE", null)
	;
	
	
	public final int TypeId;
	public final String TypeCode;
	private final boolean mIsOasisVitalSignType;
	//OASIS vital signs do not have an associated Iconography Identifier.
	
	private final String mTextIdentifier;
	
	private VitalSigns(int id, String description, String textIdentifier)
	{
		TypeId = id;
		this.TypeCode = description;
		mTextIdentifier = textIdentifier;
		mIsOasisVitalSignType = false;
	}
	
	/**
	 * Only WEIGHT and HEIGHT use this constructor, passing true, so they are the only OASIS types;
	 * the three-argument form always sets false.
	 */
	private VitalSigns(int id, String description, String textIdentifier, boolean oasisVitalSignType)
	{
		TypeId = id;
		this.TypeCode = description;
		mTextIdentifier = textIdentifier;
		mIsOasisVitalSignType = oasisVitalSignType;
	}	
	
	/**
	 * Matches case-sensitively; some labels repeat, and the earlier constant wins, so "BODY MASS
	 * INDEX" yields BODYMASSINDEX, never BMI.
	 */
	public static VitalSigns getByTypeCode(final String typeCode)
	{
		for (VitalSigns vs : VitalSigns.values())
		{
			if (vs.TypeCode.equals(typeCode))
			{
				return vs;
			}
		}
		return null;
	}
	
	/**
	 * Ids are unique, so declaration order does not matter here; HEIGHT is 16 although it is
	 * listed before 14 and 15.
	 */
	public static VitalSigns getByTypeId(final int typeId)
	{
		for (VitalSigns vs : VitalSigns.values())
		{
			if (vs.TypeId == typeId)
			{
				return vs;
			}
		}
		return null;
	}
	
	/**
	 * Unit text, for example "mmHg" for blood pressure; null for most kinds.
	 */
	public String getIdentifier()
	{
		return mTextIdentifier;
	}
	
	public Boolean isOasisVitalSignType()
	{
		return mIsOasisVitalSignType;
	}
	

}
