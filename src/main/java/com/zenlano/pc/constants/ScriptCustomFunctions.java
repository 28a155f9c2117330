/*
 * Identifies custom script functions by an integer; only one is defined.
 */
package com.zenlano.pc.constants;

public enum ScriptCustomFunctions
{
    OCCURRENCEFALLSSUMMARY(1);
 
    private final int id;

    private ScriptCustomFunctions(int id)
    {
        this.id = id;
    }

    /**
     * Maps through a hard-coded switch rather than the id field, so 1 gives OCCURRENCEFALLSSUMMARY
     * and any other value gives null. A new constant needs its own case here.
     */
    public static ScriptCustomFunctions fromInteger(int i)
    {
        ScriptCustomFunctions retval = null;
        switch (i)
        {
        case 1:
            retval = ScriptCustomFunctions.OCCURRENCEFALLSSUMMARY;
            break;
        }
        return retval;
    }
}
