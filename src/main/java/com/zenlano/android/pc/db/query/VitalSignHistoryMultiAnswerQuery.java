package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class VitalSignHistoryMultiAnswerQuery extends BaseQuery
{

    public VitalSignHistoryMultiAnswerQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    private List<Integer> values(String column, int id)
    {
        IQuery query = _db.createQuery("SELECT value FROM VitalSignHistoryMultiAnswer WHERE " + column + " = @id ORDER BY ROWID");
        query.addParameter("@id", id);
        IQueryResult qr = _db.execQuery(query);
        List<Integer> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(qr.getIntAt(0));
        qr.close();
        return list;
    }

    /** The answers (e.g. characteristics) chosen for a visit reading of the history. */
    public List<Integer> getValueByVisitReadingID(int visitVitalReadingID)
    {
        return values("visitVitalReadingID", visitVitalReadingID);
    }

    /** The answers chosen for a client reading of the history. */
    public List<Integer> getValueByClientReadingID(int clientVitalReadingID)
    {
        return values("clientVitalReadingID", clientVitalReadingID);
    }
}
