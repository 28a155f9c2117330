package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.VisitClockQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.VisitClock;

import java.io.IOException;
import java.util.Calendar;

/**
 * Visit clock events stamped with the device's clock, and the check that this clock can be trusted
 * for them.
 */
public final class VisitClockHelper
{
    private VisitClockHelper()
    {
    }

    /**
     * Adds an event to the visit at the current time, to the second or to the minute.
     */
    public static void insertVisitClockEvent(VisitClockQuery query, VisitClockEvent event, int csvid, IDatabase db, boolean captureSeconds)
    {
        Calendar now = Calendar.getInstance();
        if (!captureSeconds)
            now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        HDateTime time = new HDateTime(now.getTimeInMillis());
        VisitClock lw = new VisitClock(null, csvid, event.Code, time, time, statusAfter(event));
        lw.setLWStateForced(LWBase.LWStates.NEW);
        VisitClockQuery.saveLW(db, lw);
    }

    /**
     * The device's clock is wrong when it is behind the latest visit clock event already recorded:
     * new events would then be dated before earlier ones.
     */
    public static boolean isClockSettingCorrect() throws IOException
    {
        IDatabase db = BusinessApplication.getApplication().getDatabase();
        if (db == null || !db.isOpen() || !db.tableExists("VisitClock"))
            return true;
        IQuery query = db.createQuery("SELECT MAX(EventTime) FROM VisitClock");
        IQueryResult qr = db.execSingleResult(query);
        try
        {
            Long latest = qr.hasRows() ? qr.getLongAt(0) : null;
            return latest == null || latest <= System.currentTimeMillis();
        }
        finally
        {
            qr.close();
        }
    }

    /** An event that ends the visit's clock gives it the status of the same code; any other leaves it pending. */
    private static char statusAfter(VisitClockEvent event)
    {
        return VisitClockEvent.isEndEventType(event.Code) ? event.Code : VisitStatus.Pending.Code;
    }
}
