/*
 * Pairs each sync processing state with a numeric ID and a one-letter code: Y, D or N.
 */
package com.zenlano.pc.constants;

public enum SyncProcessedFlags
{
    Processed(0, 'Y'),
    OnDevice(1, 'D'),
    NotProcessed(2, 'N');
    
    public final int ID;
    public final char Code;
    
    private SyncProcessedFlags(int id, char code)
    {
        ID = id;
        Code = code;
    }
    
    /**
     * Matches on the character code, not the ID, so 'Y' gives Processed. Any other character,
     * including lower-case 'y', returns null.
     */
    public static SyncProcessedFlags findByCode(char code)
    {
        SyncProcessedFlags returnValue = null;
        
        for(SyncProcessedFlags val : values())
        {
            if(val.Code == code)
            {
                returnValue = val;
                break;
            }
        }
        
        return returnValue;
    }
}
