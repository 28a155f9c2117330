/*
 * Lists the three therapy disciplines by their two-letter codes and converts between codes and
 * constants.
 */
package com.zenlano.pc.constants;

import com.zenlano.core.Utilities;

public enum TherapyDisciplines {
    ST("ST"), 
    OT("OT"), 
    PT("PT");
    
    public final String Code;
    private TherapyDisciplines(String p_Code)
    {
        Code = p_Code;
    }
    
    /**
     * Fills a new array in declaration order, giving {"ST", "OT", "PT"}.
     */
    public static String[] getAllTherapyDisciplineCodes()
    {
        String[] returnValue = new String[TherapyDisciplines.values().length];
        
        int index = 0;
        for(TherapyDisciplines val : TherapyDisciplines.values())
            returnValue[index++] = val.Code;
        
        return returnValue;
    }
    
    /**
     * Input that Utilities.isNullOrEmpty accepts returns null without scanning. Otherwise case is
     * ignored, so "pt" finds PT and "XX" gives null.
     */
    public static TherapyDisciplines findByCode(String p_Code)
    {
        if(!Utilities.isNullOrEmpty(p_Code))
        {
            for(TherapyDisciplines val : TherapyDisciplines.values())
            {
                if(p_Code.equalsIgnoreCase(val.Code))
                    return val;
            }
        }
        
        return null;
    }

}
