/*
 * Looks up one OutcomeMeasureAnswers row by its dcanswer, socanswer and outmid values and maps it
 * with fillFromCursor. The list builder follows the same pattern as the other query classes but is
 * not used by this lookup.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OutcomeMeasureAnswers;
import java.util.ArrayList;
import java.util.List;

public final class OutcomeMeasureAnswersQuery extends BaseQuery
{
    /**
     * Each alias is the name fillFromCursor reads, and the WHERE clause is appended after the
     * trailing space.
     */
    public static final String SelectOutcomeMeasureAnswers = "SELECT ROWID AS ROWID,outmid AS outmid,dcanswer AS dcanswer,socanswer AS socanswer,positiveoutcome AS positiveoutcome FROM OutcomeMeasureAnswers AS OMA ";

    public OutcomeMeasureAnswersQuery(IDatabase db)
    {
        super(db);
    }

    public static OutcomeMeasureAnswers fillFromCursor(IQueryResult qr)
    {
        OutcomeMeasureAnswers lw = new OutcomeMeasureAnswers(
            qr.getIntAt("ROWID"),
            qr.getIntAt("outmid"),
            qr.getStringAt("dcanswer"),
            qr.getStringAt("socanswer"),
            qr.getStringAt("positiveoutcome"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OutcomeMeasureAnswers> fillListFromCursor(IQueryResult qr)
    {
        List<OutcomeMeasureAnswers> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static OutcomeMeasureAnswers loadByDCAnswerAndSOCAnswerAndOutcomeMeasure(IDatabase db, String dcAnswer, String socAnswer, int outmid)
    {
        // All three values must match for a row to be returned.
        IQuery query = db.createQuery(SelectOutcomeMeasureAnswers + " WHERE dcanswer = @dcAnswer AND socanswer = @socAnswer AND outmid = @outmid");
        query.addParameter("@dcAnswer", dcAnswer);
        query.addParameter("@socAnswer", socAnswer);
        query.addParameter("@outmid", outmid);
        // execSingleResult is used because the lookup wants one row.
        IQueryResult qr = db.execSingleResult(query);
        // No matching row yields null, so callers must check for it. The result is closed on both
        // paths before returning.
        OutcomeMeasureAnswers lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
