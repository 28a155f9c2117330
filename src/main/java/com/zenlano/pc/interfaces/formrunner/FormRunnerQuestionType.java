/*
 * Describes each question type by its code in form definitions, the code its answers are saved
 * under, a layout ID and an optional wound code. The static getType and getWoundType methods map a
 * stored code back to its constant by scanning values() in declaration order. When two constants
 * share a code, the earlier one wins.
 */
package com.zenlano.pc.interfaces.formrunner;

public enum FormRunnerQuestionType
{
    DATE("D", 0),
    EXCEPTION_CODES("EXCEPTION_CODES", 1),
    
	ICD_DIAGNOSIS_CODE("I", 2),
    SINGLE_LIST("L", 3, 2),
    /**
     * Shares the code "L" with SINGLE_LIST, so getType("L") returns SINGLE_LIST; this type is
     * found only through saved code 4 or wound code 5.
     */
    MULTIPLE_LIST("L", 4, 5),
    NUMERIC("N", 5, 4),
    TEXT("T", 7, 6),
    DATE_FUTURE("DF", 8, 1),
    		
    INTEGER("INTEGER", 9),
    ICD_PROCEDURE_CODE("P", 10),
    		
    DISPLAY_ONLY("DISPLAY_ONLY", 11),
    DIVIDER("DIV", 15),
    		
    YES_NO_LIST("YN", 16, 3),
    		
    PHYSICIAN_PICKER("PHYSICIAN_PICKER", 17),
    VITAL_SIGN_WEIGHT("VITAL_SIGN_WEIGHT", 18, true),
    VITAL_SIGN_HEIGHT("VITAL_SIGN_HEIGHT", 19, true),

    TEMPLATE_TEXT("TEMPLATE_TEXT", 9973)		;	
    

	
    private FormRunnerQuestionType(String dbTypeCode, int savedAnswerTypeCode, int dbTypeCodeWounds)
    {
    	DBTypeCode = dbTypeCode;
    	SavedAnswerTypeCode = savedAnswerTypeCode;
    	// The layout ID is always the same as the saved answer code.
    	PresenterLayoutID = savedAnswerTypeCode;
    	DBTypeCodeWounds = dbTypeCodeWounds;
    	IsAuxiliaryAnswerType = false;
    }

    private FormRunnerQuestionType(String dbTypeCode, int savedAnswerTypeCode, boolean isAuxiliaryAnswerType)
    {
        DBTypeCode = dbTypeCode;
        SavedAnswerTypeCode = savedAnswerTypeCode;
        PresenterLayoutID = savedAnswerTypeCode;
        // Constants built here have no wound code, so getWoundType never returns them.
        DBTypeCodeWounds = -1;
        IsAuxiliaryAnswerType = isAuxiliaryAnswerType;
    }

    // -1 means the type has no wound code
    private FormRunnerQuestionType(String dbTypeCode, int savedAnswerTypeCode)
    {
        this(dbTypeCode, savedAnswerTypeCode, -1);
    }	
	    
    private boolean matches(String dbTypeCode)
    {
    	// Case-insensitive; a null argument gives false, so getType(null) returns null.
    	return this.DBTypeCode.equalsIgnoreCase(dbTypeCode);
    }
    
    public static FormRunnerQuestionType getType(String dbTypeCode)
    {
    	for (FormRunnerQuestionType type : FormRunnerQuestionType.values())
    	{
    		if (type.matches(dbTypeCode))
    		{
    			return type;
    		}
    	}
    	return null;
    }
    
    public static FormRunnerQuestionType getType(int savedAnswerTypeCode)
    {
    	for (FormRunnerQuestionType type : FormRunnerQuestionType.values())
    	{
    		if (type.SavedAnswerTypeCode == savedAnswerTypeCode)
    		{
    			return type;
    		}
    	}
    	return null;
    }
    
    public static FormRunnerQuestionType getWoundType(Integer dbTypeCodeWounds)
    {
    	if (dbTypeCodeWounds == null)
    	{
    		return null;
    	}
    	for (FormRunnerQuestionType type : FormRunnerQuestionType.values())
    	{
    		// The non-negative check skips types whose wound code is -1. Example: 3 returns
    		// YES_NO_LIST, while 9 returns null.
    		if ((type.DBTypeCodeWounds >= 0) && (type.DBTypeCodeWounds == dbTypeCodeWounds))
    		{
    			return type;
    		}
    	}
    	return null;
    }
 
    public final String DBTypeCode;  
    public final int SavedAnswerTypeCode;
    public final int PresenterLayoutID;
    public final int DBTypeCodeWounds;
    public final boolean IsAuxiliaryAnswerType;
    
}
