package com.zenlano.pc.constants;

/**
 * The single-character codes do not follow the names' initials: Incomplete is 'S', Pause is 'U'
 * and Resume is 'E'. Always compare against Code rather than literal letters.
 */
public enum VisitClockEvent
{
    Begin('B', "Begin"),
    Complete('C', "Complete"),
    Incomplete('S', "Incomplete"),
    NonAdmit('N', "Non-Admit"),
    Pause('U', "Pause"),
    Resume('E', "Resume"),
    StartDriving('J', "Start Drive Time"),
    StopDriving('K', "End Drive Time");
    
    private VisitClockEvent(char code, String description)
    {
        Code = code;
        Description = description;
    }
    
    public static boolean isStartEventType(char c)
    {
        // Resume counts as a start just as Begin does, so a paused chain restarts through Resume.
        return c == Begin.Code || c == Resume.Code;    
    }
    
    public static boolean isFinalEventType(char c)
    {
        return c == Complete.Code || c == NonAdmit.Code;
    }
    
    /** A pause is not "final" per se, but still results in the event chain being 'ended' (i.e. it is 'safe' to append a new event) */
    public static boolean isEndEventType(char c)
    {
        // Drive events are neither start nor end types, so they leave the chain's open or closed
        // state as it was.
        return isFinalEventType(c) || c == Pause.Code || c == Incomplete.Code;
    }
    
    public static boolean isDriveEventType(char c)
    {
        return c == StartDriving.Code || c == StopDriving.Code;
    }
    
    public boolean isDriveEventType()
    {
        return this == StartDriving || this == StopDriving;
    }
    
    /**
     * Null or an unknown character returns null. The Character is unboxed for each comparison.
     */
    public static VisitClockEvent findByCode(Character c)
    {
        if (c == null)
            return null;
        
        for(VisitClockEvent val : values())
        {
            if (val.Code == c)
                return val;
        }
        
        // code not translated
        
        return null;
    }
    
    public final String Description;
    public final char Code;
            
    /** Returns true if code is one of the values (Paused, Completed, Incomplete) which indicate that the visit is in progress but has at least been started */
    public static boolean isInProgress(char code)
    {
        // Complete counts here and also in isFinalEventType. NonAdmit, Begin, Resume and drive
        // events return false.
        return code == VisitClockEvent.Pause.Code || code == VisitClockEvent.Incomplete.Code || code == VisitClockEvent.Complete.Code;
    }
}
