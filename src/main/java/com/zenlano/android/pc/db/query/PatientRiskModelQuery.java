/*
 * Loads an episode's risk scoring rows into PatientRiskModel objects, newest visit first, by
 * appending a WHERE clause to SelectPatientRiskModel and passing the result to fillListFromCursor,
 * which also closes it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientRiskModel;
import java.util.ArrayList;
import java.util.List;

public final class PatientRiskModelQuery extends BaseQuery
{
    public static final String SelectPatientRiskModel = "SELECT ROWID AS ROWID,epiid AS epiid,Visitdate AS Visitdate,VisitType AS VisitType,ScoringModel AS ScoringModel,Score AS Score,ScoringLevel AS ScoringLevel FROM PatientRiskModel AS PRM ";

    public PatientRiskModelQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientRiskModel fillFromCursor(IQueryResult qr)
    {
        // Visitdate is read as a date-time and passed through HDate.valueOf before it reaches the
        // object; Score is read as a double.
        PatientRiskModel lw = new PatientRiskModel(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            HDate.valueOf(qr.getDateTimeAt("Visitdate")),
            qr.getStringAt("VisitType"),
            qr.getStringAt("ScoringModel"),
            qr.getDoubleAt("Score"),
            qr.getStringAt("ScoringLevel"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientRiskModel> fillListFromCursor(IQueryResult qr)
    {
        // An empty result gives an empty list; the result is closed after reading.
        List<PatientRiskModel> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientRiskModel> loadByPatientRiskModel(int epiid)
    {
        // Every row of the episode is returned, with no filter on visit type or scoring model.
        IQuery query = _db.createQuery(SelectPatientRiskModel + " WHERE epiid = @epiid ORDER BY Visitdate DESC");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
