/*
 * Looks up a single question in the Questions table by id, either only when it is active or
 * regardless of active. Both methods read at most the row execSingleResult gives and build it with
 * fillFromCursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Questions;
import java.util.ArrayList;
import java.util.List;

public final class QuestionsQuery extends BaseQuery
{
    public static final String SelectQuestions = "SELECT ROWID AS ROWID,QuestionID AS QuestionID,Description AS Description,aicid AS aicid,QuestionType AS QuestionType,active AS active FROM Questions AS Q ";

    public QuestionsQuery(IDatabase db)
    {
        super(db);
    }

    public static Questions fillFromCursor(IQueryResult qr)
    {
        Questions lw = new Questions(
            qr.getIntAt("ROWID"),
            qr.getIntAt("QuestionID"),
            qr.getStringAt("Description"),
            qr.getIntAt("aicid"),
            qr.getStringAt("QuestionType"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Questions> fillListFromCursor(IQueryResult qr)
    {
        List<Questions> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public Questions loadQuestion(int questionID)
    {
        // Requires active = 'Y'; an inactive, NULL-active or unknown question gives null.
        IQuery query = _db.createQuery(SelectQuestions + " WHERE QuestionID = @questionID AND active = 'Y'");
        query.addParameter("@questionID", questionID);
        IQueryResult qr = _db.execSingleResult(query);
        // Reads the current row without moveNext, and closes the result before returning.
        Questions lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The question even when it is no longer active; an empty question when it is unknown. */
    public Questions alwaysLoadQuestion(int questionID)
    {
        // No active filter here, so retired questions still load.
        IQuery query = _db.createQuery(SelectQuestions + " WHERE QuestionID = @questionID");
        query.addParameter("@questionID", questionID);
        IQueryResult qr = _db.execSingleResult(query);
        // The fallback keeps the requested id, an empty description and nulls elsewhere, so
        // callers get a non-null object; its LW state is not set here, unlike rows read through
        // fillFromCursor.
        Questions lw = qr.hasRows() ? fillFromCursor(qr) : new Questions(null, questionID, "", null, null, null);
        qr.close();
        return lw;
    }
}
