/*
 * Stores and reads a visit's clock events in VisitClock. Rows map to VisitClock objects through
 * the select constant. saveLW writes one object according to its state (insert, update or delete),
 * then resets it to unchanged, and saveLWList does this for a whole list. The query functions find
 * a visit's events, the first time of a given kind, whether the visit has ended and whether its
 * latest event is a start. insertEventForLateVisit builds a new event and saves it through saveLW.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.interfaces.lw.VisitClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VisitClockQuery extends BaseQuery
{
    public static final String SelectVisitClock = "SELECT ROWID AS ROWID,csvid AS csvid,Event AS Event,EventTime AS EventTime,EventTimeOriginal AS EventTimeOriginal,VisitStatus AS VisitStatus FROM VisitClock AS VC ";
    /**
     * ROWID is not inserted; the new row id is copied back onto the object in saveLW.
     */
    public static final String InsertVisitClock = " INSERT INTO VisitClock (csvid,Event,EventTime,EventTimeOriginal,VisitStatus) VALUES (@csvid,@Event,@EventTime,@EventTimeOriginal,@VisitStatus)";
    public static final String UpdateVisitClock = " UPDATE VisitClock SET csvid = @csvid,Event = @Event,EventTime = @EventTime,EventTimeOriginal = @EventTimeOriginal,VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public VisitClockQuery(IDatabase db)
    {
        super(db);
    }

    public static VisitClock fillFromCursor(IQueryResult qr)
    {
        VisitClock lw = new VisitClock(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getCharAt("Event"),
            qr.getDateTimeAt("EventTime"),
            qr.getDateTimeAt("EventTimeOriginal"),
            qr.getCharAt("VisitStatus"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VisitClock> fillListFromCursor(IQueryResult qr)
    {
        List<VisitClock> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Maps the object to the named parameters shared by the insert and update statements. ROWID is
     * left out here and added only for an update.
     */
    private static Map<String, Object> parameters(VisitClock lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@csvid", lw.getcsvid());
        p.put("@Event", lw.getEvent());
        p.put("@EventTime", lw.getEventTime());
        p.put("@EventTimeOriginal", lw.getEventTimeOriginal());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }

    public static void saveLW(IDatabase db, VisitClock lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The row id returned by insertRow is narrowed to int and stored, so later updates
                // and deletes can find the row.
                lw.setROWID((int) q.insertRow(InsertVisitClock, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateVisitClock, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "VisitClock");
                break;
            default:
                break;
        }
        // The state is reset on every path, deletes included, so saving the object twice does not
        // write twice.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<VisitClock> list)
    {
        // Deleted items are collected before saveLW runs, because saveLW resets their state to
        // unchanged and they could no longer be told apart afterwards.
        List<VisitClock> deleted = new ArrayList<>();
        for (VisitClock lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Deleted items are removed from the caller's list, so that list must be modifiable.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    private Character lastEvent(int csvid)
    {
        // Sorted latest time first, with ROWID breaking ties so the most recently inserted of
        // simultaneous events wins.
        IQuery query = _db.createQuery("SELECT Event FROM VisitClock WHERE csvid = @csvid ORDER BY EventTime DESC, ROWID DESC");
        query.addParameter("@csvid", csvid);
        IQueryResult qr = _db.execSingleResult(query);
        Character event = qr.hasRows() ? qr.getCharAt(0) : null;
        qr.close();
        return event;
    }

    /** The visit's events, in time order. */
    public List<VisitClock> loadByCsvid(int csvid)
    {
        // ROWID orders events that share a time by insertion order.
        IQuery query = _db.createQuery(SelectVisitClock + " WHERE csvid = @csvid ORDER BY EventTime, ROWID");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** When the visit's first event of the kind happened, or null. */
    public HDateTime getEventTime(int csvid, VisitClockEvent event)
    {
        // Ascending time order makes the single row read the earliest event of that kind.
        IQuery query = _db.createQuery("SELECT EventTime FROM VisitClock WHERE csvid = @csvid AND Event = @event ORDER BY EventTime");
        query.addParameter("@csvid", csvid);
        query.addParameter("@event", String.valueOf(event.Code));
        IQueryResult qr = _db.execSingleResult(query);
        HDateTime time = qr.hasRows() ? qr.getDateTimeAt(0) : null;
        qr.close();
        return time;
    }

    /** Whether the visit was ended (completed, non-admit or incomplete). */
    public boolean hasCompleteOrIncompleteEvent(int csvid)
    {
        // Each event code is bound as a one-character string so it can be compared with the Event
        // column.
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM VisitClock WHERE csvid = @csvid AND Event IN (@complete, @incomplete, @nonadmit)");
        query.addParameter("@csvid", csvid);
        query.addParameter("@complete", String.valueOf(VisitClockEvent.Complete.Code));
        query.addParameter("@incomplete", String.valueOf(VisitClockEvent.Incomplete.Code));
        query.addParameter("@nonadmit", String.valueOf(VisitClockEvent.NonAdmit.Code));
        Integer n = _db.execIntScalar(query);
        // A null count is read as no such event.
        return n != null && n > 0;
    }

    /** Whether the visit's latest event puts the clinician in the visit (begin or resume). */
    public boolean lastEventIsInEvent(int csvid)
    {
        Character event = lastEvent(csvid);
        return event != null && VisitClockEvent.isStartEventType(event);
    }

    /**
     * Adds an event to a late visit: it is dated on the visit's day at the current time of day,
     * to the second or to the minute.
     */
    public void insertEventForLateVisit(int csvid, VisitClockEvent event, HDateTime visitDate, boolean captureSeconds)
    {
        // The day comes from visitDate and the time of day from the clock, both in the default
        // time zone. For example, with the clock at 14:37:52 the event is set to 14:37:52 on the
        // visit's day, or to 14:37:00 when seconds are not captured.
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(visitDate.getTime());
        day.set(java.util.Calendar.HOUR_OF_DAY, now.get(java.util.Calendar.HOUR_OF_DAY));
        day.set(java.util.Calendar.MINUTE, now.get(java.util.Calendar.MINUTE));
        day.set(java.util.Calendar.SECOND, captureSeconds ? now.get(java.util.Calendar.SECOND) : 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        HDateTime time = new HDateTime(day.getTimeInMillis());
        // The same time fills both EventTime and EventTimeOriginal, and ROWID stays null until the
        // insert.
        VisitClock lw = new VisitClock(null, csvid, event.Code, time, time, 'P');
        // Forced to NEW so that saveLW inserts the row.
        lw.setLWStateForced(LWBase.LWStates.NEW);
        saveLW(_db, lw);
    }
}
