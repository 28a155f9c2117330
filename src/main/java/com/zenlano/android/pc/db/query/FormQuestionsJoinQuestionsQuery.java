/*
 * Reads the questions of a form by joining each FormQuestions row to its Questions row and turning
 * every result row into a FormQuestionsJoinQuestions object. The shared SELECT text gives each
 * column an alias, and fillFromCursor reads the row back by those same aliases, so the two must
 * change together. fillListFromCursor runs fillFromCursor over a whole result and then closes it.
 * loadByFormID adds the form filter and the order, then hands its result to fillListFromCursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FormQuestionsJoinQuestions;
import java.util.ArrayList;
import java.util.List;

public final class FormQuestionsJoinQuestionsQuery extends BaseQuery
{
    /**
     * Both tables have ROWID, active and QuestionID, so those columns get FQ_ and Q_ prefixes to
     * keep the aliases unique. The inner join drops any form question whose QuestionID has no
     * matching Questions row.
     */
    public static final String SelectFormQuestionsJoinQuestions = "SELECT FQ.ROWID AS FQ_ROWID,FQ.active AS FQ_active,FQ.AnswerType AS AnswerType,FQ.FormID AS FormID,FQ.FQID AS FQID,FQ.LowerLimit AS LowerLimit,FQ.maxscore AS maxscore,FQ.minscore AS minscore,FQ.Multiselect AS MultiSelect,FQ.postQuestionScript AS postQuestionScript,FQ.preQuestionScript AS preQuestionScript,FQ.QuestionID AS FQ_QuestionID,FQ.Seq AS Seq,FQ.specialquestioncode AS specialquestioncode,FQ.UpperLimit AS UpperLimit,Q.ROWID AS Q_ROWID,Q.active AS Q_active,Q.aicid AS aicid,Q.ccid AS ccid,Q.Description AS Description,Q.interdetailsrequired AS interdetailsrequired,Q.q_tcid AS q_tcid,Q.QUESTIONID AS Q_QuestionID,FQ.MobileAnswerType AS MobileAnswerType FROM FormQuestions AS FQ INNER JOIN Questions AS Q ON Q.QUESTIONID = FQ.QuestionID ";

    public FormQuestionsJoinQuestionsQuery(IDatabase db)
    {
        super(db);
    }

    public static FormQuestionsJoinQuestions fillFromCursor(IQueryResult qr)
    {
        FormQuestionsJoinQuestions lw = new FormQuestionsJoinQuestions(
            qr.getIntAt("FQ_ROWID"),
            qr.getCharAt("FQ_active"),
            qr.getStringAt("AnswerType"),
            qr.getIntAt("FormID"),
            qr.getIntAt("FQID"),
            qr.getIntAt("LowerLimit"),
            qr.getIntAt("maxscore"),
            qr.getIntAt("minscore"),
            qr.getIntAt("MultiSelect"),
            qr.getStringAt("postQuestionScript"),
            qr.getStringAt("preQuestionScript"),
            qr.getIntAt("FQ_QuestionID"),
            qr.getIntAt("Seq"),
            qr.getCharAt("specialquestioncode"),
            qr.getIntAt("UpperLimit"),
            qr.getIntAt("Q_ROWID"),
            qr.getCharAt("Q_active"),
            qr.getIntAt("aicid"),
            qr.getIntAt("ccid"),
            qr.getStringAt("Description"),
            qr.getCharAt("interdetailsrequired"),
            qr.getIntAt("q_tcid"),
            qr.getIntAt("Q_QuestionID"),
            qr.getStringAt("MobileAnswerType"));
        // Marks the freshly read object as unmodified, so it matches what is stored.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FormQuestionsJoinQuestions> fillListFromCursor(IQueryResult qr)
    {
        // Sized to the row count up front. An empty result gives an empty list, and the result is
        // closed once moveNext reports no more rows.
        List<FormQuestionsJoinQuestions> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The active questions of a form, in their sequence. */
    public List<FormQuestionsJoinQuestions> loadByFormID(int formId)
    {
        // IFNULL counts a null active as 'Y', so only rows explicitly marked otherwise are left
        // out. ROWID breaks ties: two questions both at Seq 1 come back in ROWID order.
        IQuery query = _db.createQuery(SelectFormQuestionsJoinQuestions + " WHERE FQ.FormID = @formId AND IFNULL(FQ.active, 'Y') = 'Y' ORDER BY FQ.Seq, FQ.ROWID");
        query.addParameter("@formId", formId);
        return fillListFromCursor(_db.execQuery(query));
    }
}
