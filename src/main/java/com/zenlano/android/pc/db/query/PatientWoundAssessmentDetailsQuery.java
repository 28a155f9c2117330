/*
 * Reads and writes a wound's assessment answers for one visit in PatientWoundAssessmentDetails.
 * loadQuestionsAndAnswers joins each answer to its question text and, for list-type questions,
 * turns stored answer ids into their displayed texts through answerText, which loads the
 * question's possible answers with WoundAnswersQuery. loadByCsvidAndWound returns the raw rows for
 * the form runner, insert writes one row, and deleteByCsvid clears one wound's answers for a
 * visit.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.Utilities;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.lw.PatientWoundAssessmentDetails;
import com.zenlano.pc.interfaces.lw.WoundAnswers;
import com.zenlano.pc.interfaces.lw.wounds.IWoundQuestionAndAnswer;
import com.zenlano.pc.interfaces.lw.wounds.PatientWoundAssessmentDetailsJoinWoundQuestions;
import java.util.ArrayList;
import java.util.List;

public final class PatientWoundAssessmentDetailsQuery extends BaseQuery
{

    public PatientWoundAssessmentDetailsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Removes the wound's assessment answers of the visit. */
    public void deleteByCsvid(int csvid, int woundId)
    {
        // Both keys must match, so answers for other wounds in the same visit stay.
        IQuery query = _db.createQuery("DELETE FROM PatientWoundAssessmentDetails WHERE csvid = @csvid AND woundid = @woundId");
        query.addParameter("@csvid", csvid);
        query.addParameter("@woundId", woundId);
        _db.execNonQuery(query);
    }

    /**
     * The wound's answers of the visit, each with its question, in answer order; a list answer
     * (its answer IDs) is given as the answers' text.
     */
    public List<IWoundQuestionAndAnswer> loadQuestionsAndAnswers(int csvid, int woundId)
    {
        // The LEFT JOIN keeps answers whose question is missing from WoundQuestions, with null
        // texts. Rows flagged Deleted are skipped, and ROWID breaks ties between equal SeqNo
        // values so the order is stable.
        IQuery query = _db.createQuery("SELECT PWAD.QuestionID AS QuestionID, WQ.questiontext AS questiontext, WQ.questionshorttext AS questionshorttext, PWAD.answer AS answer, PWAD.answertype AS answertype"
                + " FROM PatientWoundAssessmentDetails AS PWAD LEFT JOIN WoundQuestions AS WQ ON WQ.questionid = PWAD.QuestionID"
                + " WHERE PWAD.csvid = @csvid AND PWAD.woundid = @woundId AND (PWAD.Deleted IS NULL OR PWAD.Deleted = 0) ORDER BY PWAD.SeqNo, PWAD.ROWID");
        query.addParameter("@csvid", csvid);
        query.addParameter("@woundId", woundId);
        List<IWoundQuestionAndAnswer> list = new ArrayList<>();
        // try-with-resources closes the result even if a row fails to convert.
        try (IQueryResult qr = _db.execQuery(query))
        {
            // answerText may run a further query per row when the answer is a list type.
            while (qr.moveNext())
                list.add(new PatientWoundAssessmentDetailsJoinWoundQuestions(qr.getIntAt("QuestionID"), qr.getStringAt("questiontext"),
                        qr.getStringAt("questionshorttext"), answerText(qr.getIntAt("QuestionID"), qr.getIntAt("answertype"), qr.getStringAt("answer"))));
        }
        return list;
    }

    private String answerText(Integer questionID, Integer answerType, String answer)
    {
        // Only the three list types get translated; any other type, a null question id or a null
        // answer comes back as stored.
        FormRunnerQuestionType type = FormRunnerQuestionType.getWoundType(answerType);
        if (questionID == null || answer == null || (type != FormRunnerQuestionType.SINGLE_LIST && type != FormRunnerQuestionType.MULTIPLE_LIST
                && type != FormRunnerQuestionType.YES_NO_LIST))
            return answer;
        List<String> texts = new ArrayList<>();
        // Loaded once per answer row, then matched against each id taken from the stored answer.
        List<WoundAnswers> possible = new WoundAnswersQuery(_db).loadAnswersForQuestion(questionID);
        // Example: if splitToIntegers gives 3 and 7, and the possible answers show 7 as Dry and 3
        // as Red, the result is Red, Dry, following the stored ids' order. An id with no matching
        // possible answer adds nothing.
        for (Integer answerID : Utilities.splitToIntegers(answer))
        {
            for (WoundAnswers candidate : possible)
            {
                if (answerID.equals(candidate.getAnswerID()))
                    texts.add(candidate.getdisplayedanswer());
            }
        }
        return Utilities.join(texts, ", ");
    }

    /** The wound's answer rows of the visit, as the form runner reads them back. */
    public List<PatientWoundAssessmentDetails> loadByCsvidAndWound(int csvid, int woundId)
    {
        // Unlike loadQuestionsAndAnswers, this reads every row for the wound and visit, including
        // ones flagged Deleted, ordered only by SeqNo.
        IQuery query = _db.createQuery("SELECT ROWID, answer, answertype, csvid, epiid, Level, ParentQuestionID, QuestionID, SeqNo, VisitStatus, woundid"
                + " FROM PatientWoundAssessmentDetails WHERE csvid = @csvid AND woundid = @woundId ORDER BY SeqNo");
        query.addParameter("@csvid", csvid);
        query.addParameter("@woundId", woundId);
        List<PatientWoundAssessmentDetails> list = new ArrayList<>();
        try (IQueryResult qr = _db.execQuery(query))
        {
            while (qr.moveNext())
            {
                PatientWoundAssessmentDetails lw = new PatientWoundAssessmentDetails(qr.getIntAt("ROWID"), qr.getStringAt("answer"), qr.getIntAt("answertype"),
                        qr.getIntAt("csvid"), qr.getIntAt("epiid"), qr.getIntAt("Level"), qr.getIntAt("ParentQuestionID"), qr.getIntAt("QuestionID"),
                        qr.getIntAt("ParentQuestionID"), qr.getIntAt("SeqNo"), qr.getCharAt("VisitStatus"), qr.getIntAt("woundid"), null);
                lw.setLWState(LWBase.LWStates.UNCHANGED);
                list.add(lw);
            }
        }
        return list;
    }

    public void insert(PatientWoundAssessmentDetails lw)
    {
        // ROWID is left to the database and is not copied back to the object, and the object's
        // state is not changed here.
        IQuery query = _db.createQuery("INSERT INTO PatientWoundAssessmentDetails (csvid, epiid, woundid, QuestionID, SeqNo, answer, answertype, VisitStatus, Level, ParentQuestionID)"
                + " VALUES (@csvid, @epiid, @woundid, @questionid, @seq, @answer, @answertype, @status, @level, @parent)");
        query.addParameter("@csvid", lw.getcsvid());
        query.addParameter("@epiid", lw.getepiid());
        query.addParameter("@woundid", lw.getwoundid());
        query.addParameter("@questionid", lw.getQuestionID());
        query.addParameter("@seq", lw.getSeqNo());
        query.addParameter("@answer", lw.getanswer());
        query.addParameter("@answertype", lw.getAnswerType());
        query.addParameter("@status", lw.getVisitStatus());
        query.addParameter("@level", lw.getLevel());
        query.addParameter("@parent", lw.getParentQuestionID());
        _db.execNonQuery(query);
    }
}
