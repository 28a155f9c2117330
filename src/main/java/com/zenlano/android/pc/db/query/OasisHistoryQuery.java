/*
 * Reads past OASIS answers of a patient to a question, and translates question ids through
 * OasisQuestionMapping. The two loaders build OasisHistory objects from the shared SELECT through
 * fillFromCursor and keep only the newest assessment found. getQuestionIDFromMapping reads a
 * single integer and does not touch OasisHistory.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OasisHistory;
import java.util.ArrayList;
import java.util.List;

public final class OasisHistoryQuery extends BaseQuery
{
    public static final String SelectOasisHistory = "SELECT ROWID AS ROWID,patientid AS patientid,questionid AS questionid,answer AS answer,AnswerID AS AnswerID,AnswerText AS AnswerText,assessmentdate AS assessmentdate FROM OasisHistory AS OH ";

    public OasisHistoryQuery(IDatabase db)
    {
        super(db);
    }

    public static OasisHistory fillFromCursor(IQueryResult qr)
    {
        OasisHistory lw = new OasisHistory(
            qr.getIntAt("ROWID"),
            qr.getIntAt("patientid"),
            qr.getIntAt("questionid"),
            qr.getIntAt("answer"),
            qr.getIntAt("AnswerID"),
            qr.getStringAt("AnswerText"),
            qr.getDateTimeAt("assessmentdate"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OasisHistory> fillListFromCursor(IQueryResult qr)
    {
        // Presized to the row count; the result is closed after the loop.
        List<OasisHistory> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public OasisHistory loadByPatientIdAndQuestionId(int patientId, int questionId)
    {
        // ORDER BY assessmentdate DESC puts the newest assessment first. Only the single row from
        // execSingleResult becomes the result, or null if the patient has no answer to that
        // question.
        IQuery query = _db.createQuery(SelectOasisHistory + " WHERE patientid = @patientId AND questionid = @questionId ORDER BY assessmentdate DESC");
        query.addParameter("@patientId", patientId);
        query.addParameter("@questionId", questionId);
        IQueryResult qr = _db.execSingleResult(query);
        OasisHistory lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
    /**
     * The latest earlier answer of the episode's patient to the question, or null.
     */
    public OasisHistory loadLookbackQuestion(int epiid, int questionId)
    {
        // The patient is found through Demographics by episode. If the episode has several
        // PatientID rows, the history of all of them is searched and the newest row wins.
        IQuery query = _db.createQuery(SelectOasisHistory + " WHERE patientid IN (SELECT PatientID FROM Demographics WHERE epiid = @epiid) AND questionid = @questionId ORDER BY assessmentdate DESC");
        query.addParameter("@epiid", epiid);
        query.addParameter("@questionId", questionId);
        IQueryResult qr = _db.execSingleResult(query);
        OasisHistory lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /**
     * The question whose history stands for the given question; the question itself when no
     * mapping names another.
     */
    public int getQuestionIDFromMapping(int questionId)
    {
        IQuery query = _db.createQuery("SELECT mappedquestionid FROM OasisQuestionMapping WHERE questionid = @questionId");
        query.addParameter("@questionId", questionId);
        Integer mapped = _db.execIntScalar(query);
        // Example: a mapping row from 12 to 34 gives 34, while with no row for 12 the scalar is
        // null and 12 is returned.
        return mapped == null ? questionId : mapped;
    }
}
