/*
 * Reads and writes PRN allotments and the PRN visits counted against them, scoped to the episode,
 * visit and order id fixed at construction. Loads go through fill, which marks each row UNCHANGED,
 * so a later save writes only rows whose state the caller has changed. save chooses an INSERT or
 * an UPDATE from the row's state and then marks the row UNCHANGED. A deleted allotment stays in
 * the table with the delete transtype, and every read here skips 'D' rows.
 */
package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ISettingsEnum;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientPRNAllotment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PRN allotments of an episode (PatientPRNAllotment) and the PRN visits made against them
 * (PatientPRNAllotmentDetails), for the episode, visit and order it is made for.
 */
public class PRNAllotmentDataSource extends BaseDataSource
{
    /**
     * fill reads the columns by position in this order, so a change here needs the same change in
     * fill.
     */
    private static final String SELECT = "SELECT ROWID, OrderID, epiid, csvid, disciplineid, allotment, startdate, enddate, reason, transtype FROM PatientPRNAllotment";

    private final int _epiid;
    private final int _csvid;
    private final String _orderId;

    public PRNAllotmentDataSource(BaseDataSource ds, int epiid, int csvid, String orderId)
    {
        super(ds);
        _epiid = epiid;
        _csvid = csvid;
        _orderId = orderId;
    }

    public int getEpiID() { return _epiid; }
    public int getCsvID() { return _csvid; }
    public String getOrderID() { return _orderId; }

    public boolean getValueAsBoolean(ISettingsEnum setting)
    {
        return setting.getValueAsBoolean();
    }

    /** The episode's allotments that are not deleted, oldest first. */
    public List<PatientPRNAllotment> loadEpisodeAllotments()
    {
        // IFNULL maps a null transtype to 'S', so rows without a transtype are kept; only 'D' is
        // dropped.
        IQuery query = _db.createQuery(SELECT + " WHERE epiid = @epiid AND IFNULL(transtype, 'S') <> 'D' ORDER BY startdate");
        query.addParameter("@epiid", _epiid);
        return fill(_db.execQuery(query));
    }

    /** The allotments this order wrote, not deleted. */
    public List<PatientPRNAllotment> loadOrderAllotments()
    {
        // Matches on OrderID alone, so this order's rows from any episode are returned.
        IQuery query = _db.createQuery(SELECT + " WHERE OrderID = @orderid AND IFNULL(transtype, 'S') <> 'D' ORDER BY startdate");
        query.addParameter("@orderid", _orderId);
        return fill(_db.execQuery(query));
    }

    /**
     * Builds one allotment per row from the columns by position and closes the reader afterwards;
     * an empty result gives an empty list.
     */
    private static List<PatientPRNAllotment> fill(IQueryResult reader)
    {
        List<PatientPRNAllotment> list = new ArrayList<>();
        while (reader.moveNext())
        {
            PatientPRNAllotment row = new PatientPRNAllotment(reader.getIntAt(0), reader.getStringAt(1), reader.getIntAt(2),
                    reader.getIntAt(3), reader.getIntAt(4), reader.getIntAt(5), reader.getDateTimeAt(6), reader.getDateTimeAt(7),
                    reader.getStringAt(8), reader.getCharAt(9));
            // With the UNCHANGED state, save writes nothing for this row until the caller changes
            // its state.
            row.setLWState(LWBase.LWStates.UNCHANGED);
            list.add(row);
        }
        reader.close();
        return list;
    }

    /** The PRN visits of a discipline recorded in the episode between two dates, both days included. */
    public int countPRNVisits(int disciplineId, HDateTime start, HDateTime end)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientPRNAllotmentDetails WHERE epiid = @epiid AND disciplineid = @disciplineid"
                + " AND IFNULL(transtype, 'S') <> 'D' AND visitdate >= @start AND visitdate < @end");
        query.addParameter("@epiid", _epiid);
        query.addParameter("@disciplineid", disciplineId);
        // Both bounds are set to midnight and the end is moved one day later, so the strict <
        // still takes in every time on the end day. A start at 14:00 on day 3 and an end at 09:30
        // on day 5 give the range from day 3 00:00 up to, but not including, day 6 00:00.
        query.addParameter("@start", start.setTimePartZero());
        query.addParameter("@end", end.setTimePartZero().add(java.util.Calendar.DATE, 1));
        // A null scalar counts as zero visits.
        Integer count = _db.execIntScalar(query);
        return count == null ? 0 : count;
    }

    /** Records this visit as a PRN visit of the discipline on the date. */
    public void insertPRNVisit(int disciplineId, HDateTime visitDate)
    {
        // The visit row takes this source's order, episode and visit ids and is always written
        // with the add code.
        Map<String, Object> params = new HashMap<>();
        params.put("@OrderID", _orderId);
        params.put("@epiid", _epiid);
        params.put("@csvid", _csvid);
        params.put("@disciplineid", disciplineId);
        params.put("@visitdate", visitDate);
        params.put("@transtype", TransactionType.Add.Code);
        insertRow(_db, "INSERT INTO PatientPRNAllotmentDetails (OrderID, epiid, csvid, disciplineid, visitdate, transtype)"
                + " VALUES (@OrderID, @epiid, @csvid, @disciplineid, @visitdate, @transtype)", params);
    }

    /** Inserts a new allotment, or updates or deletes a saved one, as its state says. */
    public void save(PatientPRNAllotment row)
    {
        // Both statements use the same parameter map; ROWID and transtype are added per case
        // below.
        Map<String, Object> params = new HashMap<>();
        params.put("@OrderID", row.getOrderID());
        params.put("@epiid", row.getepiid());
        params.put("@csvid", row.getcsvid());
        params.put("@disciplineid", row.getdisciplineid());
        params.put("@allotment", row.getallotment());
        params.put("@startdate", row.getstartdate());
        params.put("@enddate", row.getenddate());
        params.put("@reason", row.getreason());
        switch (row.getLWState())
        {
            case NEW:
                params.put("@transtype", TransactionType.Add.Code);
                // The ROWID returned by the insert is stored on the row, so later saves of the row
                // can update it by ROWID.
                row.setROWID((int) insertRow(_db, "INSERT INTO PatientPRNAllotment (OrderID, epiid, csvid, disciplineid, allotment, startdate, enddate, reason, transtype)"
                        + " VALUES (@OrderID, @epiid, @csvid, @disciplineid, @allotment, @startdate, @enddate, @reason, @transtype)", params));
                break;
            case CHANGED:
            // A delete is an UPDATE that sets transtype to the delete code, so the row stays in
            // the table and the reads above skip it. A change takes the transtype that
            // evalTranstypeForUpdate derives from the row's current one.
            case DELETED:
                params.put("@ROWID", row.getROWID());
                params.put("@transtype", row.getLWState() == LWBase.LWStates.DELETED ? TransactionType.Delete.Code
                        : TransactionType.evalTranstypeForUpdate(row.gettranstype()).Code);
                com.zenlano.core.BaseQuery.updateRow(_db, "UPDATE PatientPRNAllotment SET OrderID = @OrderID, epiid = @epiid, csvid = @csvid,"
                        + " disciplineid = @disciplineid, allotment = @allotment, startdate = @startdate, enddate = @enddate, reason = @reason,"
                        + " transtype = @transtype WHERE ROWID = @ROWID", params);
                break;
            default:
                break;
        }
        // Reached for every state; an UNCHANGED row writes nothing.
        row.setLWState(LWBase.LWStates.UNCHANGED);
    }

    private static long insertRow(com.zenlano.interfaces.IDatabase db, String sql, Map<String, ?> params)
    {
        return com.zenlano.core.BaseQuery.insertRow(db, sql, params);
    }
}
