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
    public static final String SelectPatientIDGMeetingDetails = "SELECT ROWID AS ROWID,epiid AS epiid,meetingdate AS meetingdate,idgreason AS idgreason,description AS description FROM PatientIDGMeetingDetails AS IDG ";

    public PatientIDGMeetingDetailsQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientIDGMeetingDetails fillFromCursor(IQueryResult qr)
    {
        PatientIDGMeetingDetails lw = new PatientIDGMeetingDetails(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getDateTimeAt("meetingdate"),
            qr.getStringAt("idgreason"),
            qr.getStringAt("description"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientIDGMeetingDetails> fillListFromCursor(IQueryResult qr)
    {
        List<PatientIDGMeetingDetails> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientIDGMeetingDetails> loadByPatientIDGMeetingDetailsEpiid(int epiid)
    {
        IQuery query = _db.createQuery(SelectPatientIDGMeetingDetails + " WHERE epiid = @epiid ORDER BY meetingdate");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
