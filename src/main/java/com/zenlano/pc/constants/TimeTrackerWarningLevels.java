/*
 * Maps three warning levels to an ID and an integer Color value, with lookup by ID.
 */
package com.zenlano.pc.constants;

public enum TimeTrackerWarningLevels
{
    LEVEL_0(0, 0), 
    LEVEL_1(1, 1024),
    LEVEL_2(2, 512);
    
    public final int ID;
    public final int Color;

    private TimeTrackerWarningLevels(int id, int color)
    {
        ID = id;
        Color = color;
    }
    
    /**
     * Returns null for any ID other than 0, 1 or 2.
     */
    public static TimeTrackerWarningLevels findByID(int id)
    {
        for(TimeTrackerWarningLevels val : values())
        {
            if(val.ID == id)
                return val;
        }
        
        return null;
    }
}
