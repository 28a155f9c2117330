/*
 * Loads the questions that belong to a wound group by joining WoundQuestions to
 * WoundGroupQuestions on questionid and filtering on the link table's groupid. Each row becomes a
 * WoundQuestions object through fillFromCursor and is marked unchanged. fillListFromCursor closes
 * the cursor once every row is read.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.WoundQuestions;
import java.util.ArrayList;
import java.util.List;

public final class WoundQuestionsQuery extends BaseQuery
{
    /**
     * Every column carries the WQ prefix because both joined tables have a questionid, and ROWID
     * would be unclear in the join without it; a question linked to the same group twice comes
     * back twice.
     */
    public static final String SelectWoundQuestions = "SELECT WQ.ROWID AS ROWID,WQ.answertype AS answertype,WQ.postQuestionScript AS postQuestionScript,WQ.preQuestionScript AS preQuestionScript,WQ.questionid AS questionid,WQ.questionshorttext AS questionshorttext,WQ.questiontext AS questiontext,WQ.referencetext AS referencetext,WQ.specialquestioncode AS specialquestioncode,WQ.summaryvisible AS summaryvisible,WQ.WAT AS WAT,WQ.LowerLimit AS LowerLimit,WQ.UpperLimit AS UpperLimit FROM WoundQuestions AS WQ INNER JOIN WoundGroupQuestions AS WGQ ON WGQ.questionid = WQ.questionid ";

    public WoundQuestionsQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundQuestions fillFromCursor(IQueryResult qr)
    {
        // The arguments follow the WoundQuestions constructor's order; the three flag columns are
        // read as single chars and the limits as doubles.
        WoundQuestions lw = new WoundQuestions(
            qr.getIntAt("ROWID"),
            qr.getIntAt("answertype"),
            qr.getStringAt("postQuestionScript"),
            qr.getStringAt("preQuestionScript"),
            qr.getIntAt("questionid"),
            qr.getStringAt("questionshorttext"),
            qr.getStringAt("questiontext"),
            qr.getStringAt("referencetext"),
            qr.getCharAt("specialquestioncode"),
            qr.getCharAt("summaryvisible"),
            qr.getCharAt("WAT"),
            qr.getDoubleAt("LowerLimit"),
            qr.getDoubleAt("UpperLimit"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundQuestions> fillListFromCursor(IQueryResult qr)
    {
        List<WoundQuestions> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundQuestions> loadQuestions(int groupid)
    {
        // The order follows WGQ.seq, which is the question's position within that group, not its
        // questionid.
        IQuery query = _db.createQuery(SelectWoundQuestions + " WHERE WGQ.groupid = @groupid ORDER BY WGQ.seq");
        query.addParameter("@groupid", groupid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
