/*
 * Maps single-character database codes to special question codes, treating a missing code as
 * NORMAL.
 */
package com.zenlano.pc.constants;

import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;

public enum FormRunnerSpecialQuestionCode 
{
    BRANCH('B'), DISPLAY_SCORE('D'), NORMAL('N'), SAVE_SCORE('S'), VIEW_ONLY('V'), HIDDEN('H');
    
    public final char DBCode;

    private FormRunnerSpecialQuestionCode(final char dbCode)
    {
        DBCode = dbCode;
    }
    
    private boolean matches(final char code)
    {
        return code == DBCode;
    }
    
    /**
     * Null gives NORMAL; a character with no match, such as 'X' or lowercase 'b', is logged and
     * raises UnsupportedValueException.
     */
    public static FormRunnerSpecialQuestionCode getType(final Character cType)
    {
        if (cType != null)
        {
            final char code = cType.charValue();
            for(FormRunnerSpecialQuestionCode value : values())
                if (value.matches(code))
                    return value;
            
            final String error = "No Matching SpecialQuestionCode For: '" + code + "'";
            Logger.error("FormRunner", error);
            throw new UnsupportedValueException(error);
        } 
        else
        {
            return NORMAL;
        }
    }
}
