/*
 * Lists an episode's calendar entries together with the service code and visit type of each entry.
 * The shared join SELECT feeds fillFromCursor, and the list builder closes the result after the
 * last row.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCalendarJoinServiceCodes;
import java.util.ArrayList;
import java.util.List;

public final class PatientCalendarJoinServiceCodesQuery extends BaseQuery
{
    /**
     * The service code's Description is aliased VisitType, the name fillFromCursor reads. The
     * INNER JOIN drops calendar rows whose scid matches no ServiceCodes row.
     */
    public static final String SelectPatientCalendarJoinServiceCodes = "SELECT PC.ROWID AS ROWID, PC.epiid AS epiid, PC.csvid AS csvid, PC.TimeStamp AS TimeStamp, SC.Description AS VisitType, SC.SvcCode AS SvcCode, PC.Discipline AS Discipline FROM PatientCalendar AS PC INNER JOIN ServiceCodes AS SC ON SC.SCID = PC.scid ";

    public PatientCalendarJoinServiceCodesQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientCalendarJoinServiceCodes fillFromCursor(IQueryResult qr)
    {
        // ROWID is read as a long and TimeStamp as a date-time.
        PatientCalendarJoinServiceCodes lw = new PatientCalendarJoinServiceCodes(
            qr.getLongAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getDateTimeAt("TimeStamp"),
            qr.getStringAt("VisitType"),
            qr.getStringAt("SvcCode"),
            qr.getStringAt("Discipline"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientCalendarJoinServiceCodes> fillListFromCursor(IQueryResult qr)
    {
        List<PatientCalendarJoinServiceCodes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientCalendarJoinServiceCodes> loadByPatientCalendarJoinServiceCodesEpiid(int epiid)
    {
        // Rows with transtype 'D' are excluded, and ordering by TimeStamp returns the entries in
        // time order.
        IQuery query = _db.createQuery(SelectPatientCalendarJoinServiceCodes + " WHERE PC.epiid = @epiid AND PC.transtype <> 'D' ORDER BY PC.TimeStamp");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
