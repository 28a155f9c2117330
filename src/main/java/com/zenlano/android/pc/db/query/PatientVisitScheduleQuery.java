/*
 * Stores and removes frequency schedule rows keyed by visit id, order id and an in-visit flag.
 * saveVisitSchedule deletes the row for that key before inserting, so repeated saves leave one row
 * per key from this path, always with transtype 'A'.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientVisitScheduleQuery extends BaseQuery
{

    public PatientVisitScheduleQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Keeps the master frequency that the order (or visit) set, replacing the earlier one. */
    public void saveVisitSchedule(boolean inVisit, int csvid, String orderId, String frequency)
    {
        deleteVisitSchedule(inVisit, csvid, orderId);
        IQuery insert = _db.createQuery("INSERT INTO PatientVisitSchedule (csvid, orderid, frequency, InVisit, transtype) VALUES (@csvid, @orderid, @frequency, @invisit, 'A')");
        insert.addParameter("@csvid", csvid);
        insert.addParameter("@orderid", orderId);
        insert.addParameter("@frequency", frequency);
        // The flag is stored as 'Y' or 'N', and the delete must bind it the same way to find the
        // row.
        insert.addParameter("@invisit", inVisit ? "Y" : "N");
        _db.execNonQuery(insert);
    }

    /** Removes the schedule saved for the visit and order. */
    public void deleteVisitSchedule(boolean inVisit, int csvid, String orderId)
    {
        // All three key columns must match; rows for the same visit and order with the other
        // InVisit flag stay.
        IQuery query = _db.createQuery("DELETE FROM PatientVisitSchedule WHERE csvid = @csvid AND orderid = @orderid AND InVisit = @invisit");
        query.addParameter("@csvid", csvid);
        query.addParameter("@orderid", orderId);
        query.addParameter("@invisit", inVisit ? "Y" : "N");
        _db.execNonQuery(query);
    }
}
