/*
 * Defines visit clock error kinds, each with a numeric code and a description, and finds one by
 * its code.
 */
package com.zenlano.pc.constants;

public enum VisitClockError
{
    /**
     * Codes are distinct powers of two, so several errors can share one int as bit flags, e.g. 2|4
     * = 6 for no begin time and no end time.
     */
    VC_NO_DATA               (1,     "No times at all"), 
    VC_NO_BEGIN              (2,     "No begin time"),      
    VC_NO_FINAL              (4,     "No end time"),        
    VC_MULTIPLE_BEGINS       (8,     "Multiple begin times"),
    VC_MULTIPLE_FINALS       (16,    "Multiple final times"),
    VC_MISPLACED_BEGIN       (32,    "Misplaced begin"),      
    VC_UNPAIRED_START_END    (64,    "Unpaired pause/resume"), 
    VC_TIME_INVALID          (128,   "Missing/Invalid time"),
    VC_TIME_DUPLICATED       (256,   "Duplicate times"),
    VC_BAD_EVENT_TYPE        (512,   "Invalid event type"),
    VC_UNREASONABLE_DURATION (1024,  "Too much time in-home"),
    VC_OTHER                 (2048,  "Misc. problem"),
    VC_ICONWORTHY_MASK       (0xFFFFFFFF, "");         // every error bit counts as icon-worthy
    
    private VisitClockError(int code, String desc)
    {
        Code = code;
        Description = desc;
    }
    
    /**
     * Matches the whole code exactly: a combined value such as 6, or 0, returns null, while -1
     * (0xFFFFFFFF as an int) returns VC_ICONWORTHY_MASK.
     */
    public static VisitClockError findByCode(int code)
    {
        for(VisitClockError vce : values())
        {
            if (vce.Code == code)
                return vce;
        }
        
        return null;   // code has no translation
    }
    
    public final String Description;
    public final int Code;
}
