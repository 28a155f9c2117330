/*
 * Loads a patient episode's IDG meeting detail rows into PatientIDGMeetingDetails objects.
 * loadByPatientIDGMeetingDetailsEpiid adds its filter to the shared SELECT and binds the episode
 * id by name. It then hands the result to fillListFromCursor, which maps each row through
 * fillFromCursor and closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientIDGMeetingDetails;
import java.util.ArrayList;
import java.util.List;

public final class PatientIDGMeetingDetailsQuery extends BaseQuery
{
    /**
     * Each column is aliased to its own name so fillFromCursor can read it by that name. The
     * trailing space lets a WHERE clause be appended directly.
     */
    public static final String SelectPatientIDGMeetingDetails = "SELECT ROWID AS ROWID,epiid AS epiid,scheduledstartdate AS scheduledstartdate,starteddate AS starteddate,idgreason AS idgreason,Description AS Description,details AS details FROM PatientIDGMeetingDetails AS IDG ";

    public PatientIDGMeetingDetailsQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientIDGMeetingDetails fillFromCursor(IQueryResult qr)
    {
        PatientIDGMeetingDetails lw = new PatientIDGMeetingDetails(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getDateTimeAt("scheduledstartdate"),
            qr.getDateTimeAt("starteddate"),
            qr.getStringAt("idgreason"),
            qr.getStringAt("Description"),
            qr.getStringAt("details"));
        // The object is marked as matching its stored row, so it counts as unchanged until edited.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientIDGMeetingDetails> fillListFromCursor(IQueryResult qr)
    {
        // The list is sized from the row count and filled until moveNext reports no more rows,
        // then the result is closed. An empty result gives an empty list.
        List<PatientIDGMeetingDetails> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientIDGMeetingDetails> loadByPatientIDGMeetingDetailsEpiid(int epiid)
    {
        // Meetings come back earliest scheduled start first.
        IQuery query = _db.createQuery(SelectPatientIDGMeetingDetails + " WHERE epiid = @epiid ORDER BY scheduledstartdate");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
