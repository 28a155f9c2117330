/*
 * Loads every outcome question row as a lightweight object. The shared SELECT feeds a row mapper
 * and a list builder, and the list builder closes the result once all rows are read.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OutcomeQuestions;
import java.util.ArrayList;
import java.util.List;

public final class OutcomeQuestionsQuery extends BaseQuery
{
    /**
     * Each alias matches the name fillFromCursor reads. monumber and modesc are read as strings
     * and the ids as ints.
     */
    public static final String SelectOutcomeQuestions = "SELECT ROWID AS ROWID,omid AS omid,outmid AS outmid,questionid AS questionid,monumber AS monumber,modesc AS modesc FROM OutcomeQuestions AS OQ ";

    public OutcomeQuestionsQuery(IDatabase db)
    {
        super(db);
    }

    public static OutcomeQuestions fillFromCursor(IQueryResult qr)
    {
        OutcomeQuestions lw = new OutcomeQuestions(
            qr.getIntAt("ROWID"),
            qr.getIntAt("omid"),
            qr.getIntAt("outmid"),
            qr.getIntAt("questionid"),
            qr.getStringAt("monumber"),
            qr.getStringAt("modesc"));
        // The object is marked UNCHANGED because it holds exactly the row as read.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OutcomeQuestions> fillListFromCursor(IQueryResult qr)
    {
        List<OutcomeQuestions> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<OutcomeQuestions> loadAll(IDatabase db)
    {
        // There is no WHERE clause, so every row is returned. Sorting by outmid first keeps each
        // measure's questions next to each other, ordered by monumber.
        IQuery query = db.createQuery(SelectOutcomeQuestions + " ORDER BY outmid, monumber");
        return fillListFromCursor(db.execQuery(query));
    }
}
