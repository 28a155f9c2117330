/*
 * Calendar statuses, each with an integer ID and a one-letter code, plus a lookup by code and two
 * predicates that group the statuses.
 */
package com.zenlano.pc.constants;

public enum CalendarStatus
{
    Requested(0, 'R'),
    Scheduled(1, 'S'),
    InProgress(2, 'I'),
    Verified(3, 'V');

    public final int ID;
    public final char Code;

    CalendarStatus(int id, char code)
    {
        this.ID = id;
        this.Code = code;
    }

    public static CalendarStatus findByCode(char code)
    {
        CalendarStatus rv = null;
        for(CalendarStatus status : CalendarStatus.values())
        {
            // The char comparison is case-sensitive: 'S' finds Scheduled, while 's' or an unknown
            // letter leaves rv null.
            if(status.Code == code)
            {
                rv = status;
                break;
            }
        }
        return rv;
    }

    public boolean isScheduledOrCompleted()
    {
        boolean isScheduledOrCompleted = false;

        // Every status except Requested passes this check. Comparing codes gives the same result
        // as comparing constants because the four codes are distinct.
        if(this.Code == Scheduled.Code
                || this.Code == InProgress.Code
                || this.Code == Verified.Code)
        {
            isScheduledOrCompleted = true;
        }
        return isScheduledOrCompleted;
    }

    public boolean isCompletedOrInProgress()
    {
        boolean isScheduledOrCompleted = false;

        // Only InProgress and Verified pass; Scheduled returns false here even though it passes
        // isScheduledOrCompleted.
        if(this.Code == InProgress.Code
                || this.Code == Verified.Code)
        {
            isScheduledOrCompleted = true;
        }
        return isScheduledOrCompleted;
    }
}
