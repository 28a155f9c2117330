/*
 * Maps each question type to a database type code and a numeric answer-type ID, with lookups from
 * either value back to the type.
 */
package com.zenlano.pc.constants;

public enum FormRunnerQuestionType 
{
    DATE("D",0),
    DATE_FUTURE("DF",8),
    EXCEPTION_CODES("EXCEPTION_CODES",1),
    ICD_DIAGNOSIS_CODE("I",2),
    ICD_PROCEDURE_CODE("P",10),
    SINGLE_LIST("L",3),
    /**
     * SINGLE_LIST and MULTIPLE_LIST share the code "L", so getType("L") always returns
     * SINGLE_LIST, the first in declaration order; only the numeric ID 3 or 4 tells them apart.
     */
    MULTIPLE_LIST("L",4),
    NUMERIC("N",5),
    INTEGER("INTEGER", 9),
    DISPLAY_ONLY("DISPLAY_ONLY",11),
    TEXT("T",7),
    DIVIDER("DIV",15);
    
    
    public final String DBTypeCode;
    public final int PresenterLayoutID;
    public final int SavedAnswerTypeCode;
    

    /**
     * The one ID sets both PresenterLayoutID and SavedAnswerTypeCode, so the two fields are always
     * equal.
     */
    private FormRunnerQuestionType(final String dbTypeCode, final int answerTypeID)
    {
        DBTypeCode = dbTypeCode;
        SavedAnswerTypeCode = answerTypeID;
        PresenterLayoutID = answerTypeID;
    }
    
    private boolean matches(final String code)
    {
        return DBTypeCode.equalsIgnoreCase(code);
    }
    
    /**
     * Case-insensitive: "df" returns DATE_FUTURE. A null or unknown code returns null.
     */
    public static FormRunnerQuestionType getType(final String code)
    {
        for(FormRunnerQuestionType value : values())
            if (value.matches(code))
                return value;
        return null;
    }
    
    /**
     * Returns null for IDs no constant uses, such as 6.
     */
    public static FormRunnerQuestionType getType(final int answerTypeID)
    {
        for(FormRunnerQuestionType value : values())
            if (value.SavedAnswerTypeCode == answerTypeID)
                return value;
        return null;
    }
}
