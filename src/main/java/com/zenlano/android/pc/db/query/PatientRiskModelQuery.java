package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientRiskModel;
import java.util.ArrayList;
import java.util.List;

public final class PatientRiskModelQuery extends BaseQuery
{
    public static final String SelectPatientRiskModel = "SELECT ROWID AS ROWID,epiid AS epiid,ModelName AS ModelName,Score AS Score,RiskLevel AS RiskLevel,ScoreDate AS ScoreDate FROM PatientRiskModel AS PRM ";

    public PatientRiskModelQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientRiskModel fillFromCursor(IQueryResult qr)
    {
        PatientRiskModel lw = new PatientRiskModel(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getStringAt("ModelName"),
            qr.getDoubleAt("Score"),
            qr.getStringAt("RiskLevel"),
            qr.getDateTimeAt("ScoreDate"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientRiskModel> fillListFromCursor(IQueryResult qr)
    {
        List<PatientRiskModel> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientRiskModel> loadByPatientRiskModel(int epiid)
    {
        IQuery query = _db.createQuery(SelectPatientRiskModel + " WHERE epiid = @epiid ORDER BY ModelName");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
