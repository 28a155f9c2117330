package com.zenlano.android.pc.db;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class InterventionDetailsQuery extends BaseQuery
{

    public InterventionDetailsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** The template texts that may be written for an answer to the question, in their order. */
    public List<String> loadDescriptions(int questionID)
    {
        IQuery query = _db.createQuery("SELECT Description FROM InterventionDetails WHERE QuestionID = @questionID ORDER BY Seq");
        query.addParameter("@questionID", questionID);
        IQueryResult qr = _db.execQuery(query);
        List<String> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(qr.getStringAt(0));
        qr.close();
        return list;
    }
}
