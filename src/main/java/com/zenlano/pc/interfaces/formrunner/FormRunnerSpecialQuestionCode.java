/*
 * Maps the one-letter special code stored for a question to the way the form treats it. A missing
 * code means NORMAL, while an unknown letter is logged and raised as UnsupportedValueException
 * instead of being defaulted.
 */
package com.zenlano.pc.interfaces.formrunner;

import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;

public enum FormRunnerSpecialQuestionCode
{
    BRANCH('B'),
    DISPLAY_SCORE('D'),
    NORMAL('N'),
    SAVE_SCORE('S'),
    VIEW_ONLY('V'),
    HIDDEN('H');
    
    
    private FormRunnerSpecialQuestionCode(char dbCode)
    {
        DBCode = dbCode;
    }    
    
    private boolean matches(char dbCode)
    {
        return (dbCode == this.DBCode);
    }
    
    public static FormRunnerSpecialQuestionCode getType(Character code)
    {
        if (code == null)
        {
            return NORMAL;
        }
        char code2 = code.charValue();
        for (FormRunnerSpecialQuestionCode type : FormRunnerSpecialQuestionCode.values())
        {
            // Matching is case-sensitive, so 'b' does not match BRANCH and leads to the exception.
            if (type.matches(code2))
            {
                return type;
            }
        }
        String message = "No Matching SpecialQuestionCode For: '" + code2 + "'";
        Logger.error("FormRunner", message);
        throw (new UnsupportedValueException(message));
    }
 
    public final char DBCode;  
}
