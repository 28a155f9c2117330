/*
 * Loads a visit's answers to one question, together with the assessment category of each answer's
 * form for one service code, into FormAnswersJoinFormQuestionsJoinAssessCategories objects. The
 * SELECT constant joins FormAnswers to AssessCategories on FormID. fillFromCursor reads the
 * aliased columns and marks each object UNCHANGED, and fillListFromCursor copies all rows and
 * closes the cursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FormAnswersJoinFormQuestionsJoinAssessCategories;
import java.util.ArrayList;
import java.util.List;

public final class FormAnswersJoinFormQuestionsJoinAssessCategoriesQuery extends BaseQuery
{
    /**
     * The inner join drops answers whose form has no category row, and a form with several
     * matching categories yields one row per category. AC.FormID is aliased AC_FormID so that it
     * does not clash with FA.FormID.
     */
    public static final String SelectFormAnswersJoinFormQuestionsJoinAssessCategories = "SELECT FA.ROWID AS ROWID, FA.csvid AS csvid, FA.QuestionID AS QuestionID, FA.Answer AS Answer, FA.FormID AS FormID, AC.Description AS Description, AC.ServiceCode AS ServiceCode, AC.AssessID AS AssessID, AC.FormID AS AC_FormID FROM FormAnswers AS FA INNER JOIN AssessCategories AS AC ON AC.FormID = FA.FormID ";

    public FormAnswersJoinFormQuestionsJoinAssessCategoriesQuery(IDatabase db)
    {
        super(db);
    }

    public static FormAnswersJoinFormQuestionsJoinAssessCategories fillFromCursor(IQueryResult qr)
    {
        FormAnswersJoinFormQuestionsJoinAssessCategories lw = new FormAnswersJoinFormQuestionsJoinAssessCategories(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getIntAt("QuestionID"),
            qr.getStringAt("Answer"),
            qr.getIntAt("FormID"),
            qr.getStringAt("Description"),
            qr.getStringAt("ServiceCode"),
            qr.getIntAt("AssessID"),
            qr.getIntAt("AC_FormID"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FormAnswersJoinFormQuestionsJoinAssessCategories> fillListFromCursor(IQueryResult qr)
    {
        List<FormAnswersJoinFormQuestionsJoinAssessCategories> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<FormAnswersJoinFormQuestionsJoinAssessCategories> loadByFormAnswersJoinFormQuestionsJoinAssessCategoriesCsvid(int csvid, String servicecode, int questionid)
    {
        // All three filters are bound as parameters, and rows come back in the answers' SeqNo
        // order, a column that is not itself selected.
        IQuery query = _db.createQuery(SelectFormAnswersJoinFormQuestionsJoinAssessCategories + " WHERE FA.csvid = @csvid AND AC.ServiceCode = @servicecode AND FA.QuestionID = @questionid ORDER BY FA.SeqNo");
        query.addParameter("@csvid", csvid);
        query.addParameter("@servicecode", servicecode);
        query.addParameter("@questionid", questionid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
