/*
 * Reads the answers that form questions offer by joining PossibleAnswers, which places an answer
 * on a form and question, with Answers, which holds the answer's text. Besides mapping joined
 * rows, it offers text lookups that fall back to a caller's default. getChildFormIds collects the
 * follow-on form ids that answers on a set of forms point to.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Answers;
import java.util.ArrayList;
import java.util.List;

public final class AnswersQuery extends BaseQuery
{
    /**
     * PossibleAnswers and Answers both have ROWID, active and AnswerID, so those columns are
     * aliased with PA_ and A_ prefixes. fillFromCursor reads both copies under those names.
     */
    public static final String SelectAnswers = "SELECT PA.ROWID AS PA_ROWID, PA.active AS PA_active, PA.AnswerID AS PA_AnswerID, PA.AnswerSeq AS AnswerSeq, PA.FormID AS FormID, PA.NeedsValidation AS NeedsValidation, PA.NextFormIDs AS NextFormIDs, PA.PAID AS PAID, PA.QuestionID AS QuestionID, PA.score AS score, A.ROWID AS A_ROWID, A.active AS A_active, A.AnswerID AS A_AnswerID, A.Description AS Description, A.oasistext AS oasistext FROM PossibleAnswers AS PA INNER JOIN Answers AS A ON A.AnswerID = PA.AnswerID ";

    public AnswersQuery(IDatabase db)
    {
        super(db);
    }

    public static Answers fillFromCursor(IQueryResult qr)
    {
        Answers lw = new Answers(
            qr.getIntAt("PA_ROWID"),
            qr.getCharAt("PA_active"),
            qr.getIntAt("PA_AnswerID"),
            qr.getIntAt("AnswerSeq"),
            qr.getIntAt("FormID"),
            qr.getIntAt("NeedsValidation"),
            qr.getIntAt("NextFormIDs"),
            qr.getIntAt("PAID"),
            qr.getIntAt("QuestionID"),
            qr.getIntAt("score"),
            qr.getIntAt("A_ROWID"),
            qr.getCharAt("A_active"),
            qr.getIntAt("A_AnswerID"),
            qr.getStringAt("Description"),
            qr.getStringAt("oasistext"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Answers> fillListFromCursor(IQueryResult qr)
    {
        List<Answers> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    private static String text(IDatabase db, String column, Integer answerId, String defaultText)
    {
        // A null id returns the default without touching the database. The column argument is
        // placed into the SQL text, so it must be one of the fixed expressions passed by the
        // public wrappers.
        if (answerId == null)
            return defaultText;
        IQuery query = db.createQuery("SELECT " + column + " FROM Answers WHERE AnswerID = @answerId");
        query.addParameter("@answerId", answerId);
        String text = db.execStringScalar(query);
        // When execStringScalar gives null, because there is no such answer or the column is null,
        // the default is returned as well.
        return text == null ? defaultText : text;
    }

    /** The answer's text, or the default when there is no such answer. */
    public String getAnswerText(Integer answerId, String defaultText)
    {
        return text(_db, "Description", answerId, defaultText);
    }

    public static String getAnswerText(IDatabase db, Integer answerId, String defaultText)
    {
        return text(db, "Description", answerId, defaultText);
    }

    /** The answer's OASIS text (its description when it has none), or the default. */
    public static String getOasisAnswerText(IDatabase db, Integer answerId, String defaultText)
    {
        // Example: an answer whose oasistext is null but whose Description is "Yes" returns "Yes".
        // The default is used only when both are null or the answer is missing.
        return text(db, "COALESCE(oasistext, Description)", answerId, defaultText);
    }

    /** The forms that answers of the given forms lead to, each once. */
    public static List<Integer> getChildFormIds(IDatabase db, List<Integer> formIds)
    {
        List<Integer> children = new ArrayList<>();
        // Returns early with an empty list because an empty IN () list is not valid SQL.
        if (formIds == null || formIds.isEmpty())
            return children;
        StringBuilder ids = new StringBuilder();
        // Builds a comma list: formIds [3, 5] become "3,5". A null element throws
        // NullPointerException.
        for (Integer id : formIds)
            ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        IQueryResult qr = db.execQuery(db.createQuery("SELECT DISTINCT NextFormIDs FROM PossibleAnswers WHERE FormID IN (" + ids
            + ") AND NextFormIDs IS NOT NULL AND NextFormIDs > 0"));
        while (qr.moveNext())
            children.add(qr.getIntAt(0));
        qr.close();
        return children;
    }

    /** The active answers that a question offers on a form, in their sequence. */
    public List<Answers> loadPossibleAnswers(int formId, int questionId)
    {
        // IFNULL treats a null active flag as active, and ROWID breaks ties between answers with
        // the same AnswerSeq.
        IQuery query = _db.createQuery(SelectAnswers + " WHERE PA.FormID = @formId AND PA.QuestionID = @questionId AND IFNULL(PA.active, 'Y') = 'Y' ORDER BY PA.AnswerSeq, PA.ROWID");
        query.addParameter("@formId", formId);
        query.addParameter("@questionId", questionId);
        return fillListFromCursor(_db.execQuery(query));
    }
}
