/*
 * Reads, saves, counts and reverts an episode's patient calendar rows. Rows map through the shared
 * SELECT and fillFromCursor. saveLW writes one row: an existing row gets only six columns updated,
 * while a new row is inserted with all of its columns. The date-range methods treat both the start
 * and end days as included, turning the end into an exclusive bound with dayAfter.
 * loadCalendarVisits builds display objects whose status combines the calendar row with the linked
 * visit.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.core.Utilities;
import com.zenlano.pc.constants.CalendarStatus;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.interfaces.lw.PatientCalendar;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

public final class PatientCalendarQuery extends BaseQuery
{
    /**
     * Each alias matches the name fillFromCursor reads. The loaders append their own WHERE after
     * the trailing space.
     */
    public static final String SelectPatientCalendar = "SELECT ROWID AS ROWID,PatientID AS PatientID,AgentIDAssignedToVisit AS AgentIDAssignedToVisit,Billable AS Billable,CalendarStatus AS CalendarStatus,Codes AS Codes,csvid AS csvid,Discipline AS Discipline,epiid AS epiid,orderid AS orderid,OwnedByEpiid AS OwnedByEpiid,ProcessID AS ProcessID,ReassessmentTypeID AS ReassessmentTypeID,scid AS scid,ScheduledCsvid AS ScheduledCsvid,TimeStamp AS TimeStamp,transtype AS transtype,VisitStatus AS VisitStatus,isPrnVisit AS isPrnVisit,isFreqBasedPlotted AS isFreqBasedPlotted FROM PatientCalendar AS PC ";

    public PatientCalendarQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientCalendar fillFromCursor(IQueryResult qr)
    {
        // ROWID is read as a long. isPrnVisit and isFreqBasedPlotted are stored as characters and
        // read as booleans.
        PatientCalendar lw = new PatientCalendar(
            qr.getLongAt("ROWID"),
            qr.getIntAt("PatientID"),
            qr.getIntAt("AgentIDAssignedToVisit"),
            qr.getCharAt("Billable"),
            qr.getCharAt("CalendarStatus"),
            qr.getStringAt("Codes"),
            qr.getIntAt("csvid"),
            qr.getStringAt("Discipline"),
            qr.getIntAt("epiid"),
            qr.getStringAt("orderid"),
            qr.getIntAt("OwnedByEpiid"),
            qr.getIntAt("ProcessID"),
            qr.getIntAt("ReassessmentTypeID"),
            qr.getIntAt("scid"),
            qr.getIntAt("ScheduledCsvid"),
            qr.getDateTimeAt("TimeStamp"),
            qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"),
            qr.getCharAsBooleanAt("isPrnVisit"),
            qr.getCharAsBooleanAt("isFreqBasedPlotted"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientCalendar> fillListFromCursor(IQueryResult qr)
    {
        List<PatientCalendar> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static final String InsertPatientCalendar = "INSERT INTO PatientCalendar (PatientID, AgentIDAssignedToVisit, Billable, CalendarStatus, Codes, csvid, Discipline, epiid, orderid, OwnedByEpiid, ProcessID, ReassessmentTypeID, scid, ScheduledCsvid, TimeStamp, transtype, VisitStatus, isPrnVisit, isFreqBasedPlotted)"
        + " VALUES (@PatientID, @AgentIDAssignedToVisit, @Billable, @CalendarStatus, @Codes, @csvid, @Discipline, @epiid, @orderid, @OwnedByEpiid, @ProcessID, @ReassessmentTypeID, @scid, @ScheduledCsvid, @TimeStamp, @transtype, @VisitStatus, @isPrnVisit, @isFreqBasedPlotted)";
    /**
     * The update touches only csvid, Codes, Discipline, orderid, TimeStamp and transtype.
     * PatientID, epiid, scid and the other columns set at insert are never rewritten by saveLW.
     */
    private static final String UpdatePatientCalendar = "UPDATE PatientCalendar SET csvid = @csvid, Codes = @Codes, Discipline = @Discipline, orderid = @orderid, TimeStamp = @TimeStamp, transtype = @transtype WHERE ROWID = @ROWID";

    /**
     * Saves a calendar row that needs it (see PatientCalendar.hasChangesToSaveToDatabase): a new
     * row is inserted, a changed one updated and a deleted one removed.
     */
    public static void saveLW(IDatabase db, PatientCalendar lw)
    {
        // Returns at once when the object reports nothing to save, which leaves its LW state as it
        // is.
        if (!lw.hasChangesToSaveToDatabase())
            return;
        BaseQuery q = new BaseQuery(db);
        Map<String, Object> p = new HashMap<>();
        // A deleted row is removed by ROWID, and the method returns before the state reset, so the
        // object stays DELETED.
        if (lw.getLWState() == LWBase.LWStates.DELETED)
        {
            q.deleteRow(lw.getROWID().intValue(), "PatientCalendar");
            return;
        }
        // These six keys serve both statements: the update needs only these, and the insert adds
        // the rest below.
        p.put("@csvid", lw.getcsvid());
        p.put("@Codes", lw.getCodes());
        p.put("@Discipline", lw.getDiscipline());
        p.put("@orderid", lw.getorderid());
        p.put("@TimeStamp", lw.getTimeStamp());
        p.put("@transtype", lw.gettranstype());
        // A positive ROWID means the row is already stored, so it is updated. A null or
        // non-positive ROWID leads to an insert. The choice depends on ROWID, not on whether the
        // state is NEW or CHANGED.
        if (lw.getROWID() != null && lw.getROWID() > 0)
        {
            p.put("@ROWID", lw.getROWID());
            q.updateRow(UpdatePatientCalendar, p);
        }
        else
        {
            p.put("@PatientID", lw.getPatientID());
            p.put("@AgentIDAssignedToVisit", lw.getAgentIDAssignedToVisit());
            p.put("@Billable", lw.getBillable());
            p.put("@CalendarStatus", lw.getCalendarStatus());
            p.put("@epiid", lw.getepiid());
            p.put("@OwnedByEpiid", lw.getOwnedByEpiid());
            p.put("@ProcessID", lw.getProcessID());
            p.put("@ReassessmentTypeID", lw.getReassessmentTypeId());
            p.put("@scid", lw.getscid());
            p.put("@ScheduledCsvid", lw.getScheduledCsvid());
            p.put("@VisitStatus", lw.getVisitStatus());
            p.put("@isPrnVisit", lw.getIsPrnVisit());
            p.put("@isFreqBasedPlotted", lw.isFreqBasedPlotted());
            // The id from insertRow becomes the ROWID, so the next save of this object updates the
            // row rather than inserting it again.
            lw.setROWID(q.insertRow(InsertPatientCalendar, p));
        }
        // Reached only after an insert or an update, so only saved rows are reset to UNCHANGED
        // here.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    // --- Query functions follow ---

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The first instant after the given day, as the database stores times (milliseconds). */
    private static long dayAfter(HDateTime date)
    {
        // Example: a date whose getTime() is 0 gives 86,400,000. So TimeStamp < result admits
        // every instant of that day when the date is at its start. A date carrying a time of day
        // moves the bound by the same amount.
        return date.getTime() + DAY_MS;
    }

    /** The episode's calendar between the dates (both days included). */
    public List<PatientCalendar> loadByPatientCalendarEpiid(int epiid, HDateTime soe, HDateTime eoe)
    {
        // The start is inclusive (>= @soe) and the end exclusive against the day after eoe, so
        // rows on the eoe day are included.
        IQuery query = _db.createQuery(SelectPatientCalendar + " WHERE epiid = @epiid AND transtype <> 'D' AND TimeStamp >= @soe AND TimeStamp < @eoeNext ORDER BY TimeStamp");
        query.addParameter("@epiid", epiid);
        query.addParameter("@soe", soe);
        query.addParameter("@eoeNext", dayAfter(eoe));
        return fillListFromCursor(_db.execQuery(query));
    }

    /** How many calendar rows of the episode were added or changed on the device. */
    public int countModifiedRecordsByEpiid(int epiid)
    {
        // Every transtype other than 'S' is counted, 'D' included. A null transtype is not
        // counted, because NULL <> 'S' is not true in SQL.
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCalendar WHERE epiid = @epiid AND transtype <> 'S'");
        query.addParameter("@epiid", epiid);
        Integer n = _db.execIntScalar(query);
        // A null scalar is mapped to 0.
        return n == null ? 0 : n;
    }

    /** Removes the calendar rows that the order added and brings back the ones it changed. */
    public void revertRecords(String orderId)
    {
        // The order of these two statements matters. Running the update first would reset the
        // added rows to transtype 'S' with a NULL orderid, and the delete would then miss them.
        IQuery delete = _db.createQuery("DELETE FROM PatientCalendar WHERE orderid = @orderid AND transtype = 'A'");
        delete.addParameter("@orderid", orderId);
        _db.execNonQuery(delete);
        // Every remaining row tied to the order goes back to 'S' with no orderid. This also
        // removes the row from countModifiedRecordsByEpiid.
        IQuery update = _db.createQuery("UPDATE PatientCalendar SET transtype = 'S', orderid = NULL WHERE orderid = @orderid");
        update.addParameter("@orderid", orderId);
        _db.execNonQuery(update);
    }

    /**
     * Counts billable visits in the inclusive date range. A row's own Billable wins, and the
     * service code's billable decides only when that is null. A row with neither set is not
     * counted, and the LEFT JOIN keeps rows whose scid has no service code.
     */
    public int countBillableVisits(int epiid, HDateTime soe, HDateTime eoe)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCalendar AS PC LEFT JOIN ServiceCodes AS SC ON SC.SCID = PC.scid WHERE PC.epiid = @epiid AND PC.transtype <> 'D' AND PC.TimeStamp >= @soe AND PC.TimeStamp < @eoeNext AND COALESCE(PC.Billable, SC.billable) = 'Y'");
        query.addParameter("@epiid", epiid);
        query.addParameter("@soe", soe);
        query.addParameter("@eoeNext", dayAfter(eoe));
        Integer n = _db.execIntScalar(query);
        return n == null ? 0 : n;
    }

    /**
     * Counts rows whose Discipline exactly equals the argument within the inclusive date range. No
     * ServiceCodes column is tested here.
     */
    public int countVisitsByDiscipline(int epiid, String discipline, HDateTime soe, HDateTime eoe)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCalendar AS PC LEFT JOIN ServiceCodes AS SC ON SC.SCID = PC.scid WHERE PC.epiid = @epiid AND PC.transtype <> 'D' AND PC.TimeStamp >= @soe AND PC.TimeStamp < @eoeNext AND PC.Discipline = @discipline");
        query.addParameter("@epiid", epiid);
        query.addParameter("@soe", soe);
        query.addParameter("@eoeNext", dayAfter(eoe));
        query.addParameter("@discipline", discipline);
        Integer n = _db.execIntScalar(query);
        return n == null ? 0 : n;
    }

    /**
     * Same count as countVisitsByDiscipline, minus med treatments. COALESCE makes rows without a
     * service code, or with a null IsMedTreatment, count as not med treatments, so they stay in
     * the count.
     */
    public int countVisitsByDisciplineMinusMedTreatments(int epiid, String discipline, HDateTime soe, HDateTime eoe)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCalendar AS PC LEFT JOIN ServiceCodes AS SC ON SC.SCID = PC.scid WHERE PC.epiid = @epiid AND PC.transtype <> 'D' AND PC.TimeStamp >= @soe AND PC.TimeStamp < @eoeNext AND PC.Discipline = @discipline AND COALESCE(SC.IsMedTreatment, 'N') <> 'Y'");
        query.addParameter("@epiid", epiid);
        query.addParameter("@soe", soe);
        query.addParameter("@eoeNext", dayAfter(eoe));
        query.addParameter("@discipline", discipline);
        Integer n = _db.execIntScalar(query);
        return n == null ? 0 : n;
    }

    /**
     * SC.IsAddOn = 'Y' is not true when the LEFT JOIN found no service code, so those rows are not
     * counted.
     */
    public int countAddOnVisitsByDiscipline(int epiid, String discipline, HDateTime soe, HDateTime eoe)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCalendar AS PC LEFT JOIN ServiceCodes AS SC ON SC.SCID = PC.scid WHERE PC.epiid = @epiid AND PC.transtype <> 'D' AND PC.TimeStamp >= @soe AND PC.TimeStamp < @eoeNext AND PC.Discipline = @discipline AND SC.IsAddOn = 'Y'");
        query.addParameter("@epiid", epiid);
        query.addParameter("@soe", soe);
        query.addParameter("@eoeNext", dayAfter(eoe));
        query.addParameter("@discipline", discipline);
        Integer n = _db.execIntScalar(query);
        return n == null ? 0 : n;
    }

    /**
     * Same test as countAddOnVisitsByDiscipline, but over the disciplines PT, OT and ST together
     * instead of one discipline passed in.
     */
    public int countTherapyAddOnvisits(int epiid, HDateTime soe, HDateTime eoe)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientCalendar AS PC LEFT JOIN ServiceCodes AS SC ON SC.SCID = PC.scid WHERE PC.epiid = @epiid AND PC.transtype <> 'D' AND PC.TimeStamp >= @soe AND PC.TimeStamp < @eoeNext AND PC.Discipline IN ('PT','OT','ST') AND SC.IsAddOn = 'Y'");
        query.addParameter("@epiid", epiid);
        query.addParameter("@soe", soe);
        query.addParameter("@eoeNext", dayAfter(eoe));
        Integer n = _db.execIntScalar(query);
        return n == null ? 0 : n;
    }

    /**
     * The calendar visits of the episode (and of its new episode) between the dates, in date order,
     * with their service codes. A visit documented on the device (complete, incomplete or paused)
     * counts as in progress, and its own reassessment type wins over the calendar's.
     */
    public List<CalendarVisit> loadCalendarVisits(int epiid, int newepiid, HDateTime from, HDateTime to)
    {
        // The columns are read by position below, so their order must match indices 0 to 10.
        // COALESCE(PC.transtype, '') keeps rows whose transtype is null, which a plain <> 'D'
        // would drop. P1 is joined on ScheduledCsvid to supply the visit's VisitStatus and
        // reassessment type.
        IQuery query = _db.createQuery("SELECT PC.Discipline, COALESCE(SC.SvcCode, ''), PC.TimeStamp, PC.ScheduledCsvid, PC.CalendarStatus,"
                + " COALESCE(P1.TherapyReassessmentType, PC.ReassessmentTypeID), COALESCE(PC.Billable, SC.billable), PC.OwnedByEpiid,"
                + " COALESCE(SC.visittype, ''), PC.ProcessID, P1.VisitStatus"
                + " FROM PatientCalendar AS PC LEFT JOIN ServiceCodes AS SC ON SC.SCID = PC.scid"
                + " LEFT JOIN Patients1 AS P1 ON P1.csvid = PC.ScheduledCsvid"
                + " WHERE PC.epiid IN (@epiid, @newepiid) AND COALESCE(PC.transtype, '') <> 'D' AND PC.TimeStamp >= @from AND PC.TimeStamp < @toNext"
                + " ORDER BY PC.TimeStamp, PC.ScheduledCsvid");
        query.addParameter("@epiid", epiid);
        // @newepiid in the IN list pulls in the new episode's rows as well. Passing the same value
        // as epiid simply repeats it.
        query.addParameter("@newepiid", newepiid);
        query.addParameter("@from", from);
        query.addParameter("@toNext", dayAfter(to));
        IQueryResult qr = _db.execQuery(query);
        List<CalendarVisit> visits = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
        {
            Character code = qr.getCharAt(4);
            // A null status code leaves the status null. Otherwise findByCode maps the code to a
            // CalendarStatus.
            CalendarStatus status = code == null ? null : CalendarStatus.findByCode(code);
            Character visitStatus = qr.getCharAt(10);
            // Verified is never overridden. Any other status, null included, becomes InProgress
            // when VisitStatus is C, S or U. Example: status Scheduled-like with VisitStatus 'S'
            // becomes InProgress. VisitStatus null, as when no P1 row matched, leaves the status
            // unchanged.
            if (status != CalendarStatus.Verified && visitStatus != null && "CSU".indexOf(visitStatus) >= 0)
                status = CalendarStatus.InProgress;
            // The nullable ints are read as Integer so each null can be replaced by its own
            // default in the constructor call.
            Integer type = qr.getIntAt(5);
            Integer owner = qr.getIntAt(7);
            Integer processId = qr.getIntAt(9);
            // A null Discipline becomes an empty string. The three zeros fill CalendarVisit values
            // this query does not read. A null owner defaults to the epiid passed in, and a null
            // ProcessID to 0.
            visits.add(new CalendarVisit(qr.getStringAt(0) == null ? "" : qr.getStringAt(0), qr.getStringAt(1), qr.getDateTimeAt(2),
                    qr.getIntAt(3), status, 0, 0, 0, type == null ? null : TherapyReassessmentType.findByID(type),
                    Utilities.toBoolean(qr.getCharAt(6)), owner == null ? epiid : owner, qr.getStringAt(8),
                    processId == null ? 0 : processId));
        }
        // The result is closed only after every row has been read into the list.
        qr.close();
        return visits;
    }
}
