/*
 * Reads and writes the FormAnswers table as FormAnswers objects and answers scalar questions about
 * a visit's answers. Loads share SelectFormAnswers and fillFromCursor, and saves go through saveLW
 * and saveLWList, as in the class for the local table. The other methods filter by visit id
 * (csvid), form type and, optionally, order id. moveAnswersToFormAnswersLocal copies matching rows
 * into FormAnswersLocal with a chosen Deleted value and then deletes them from FormAnswers, using
 * the COLUMNS list so both tables receive the same columns in the same order.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FormAnswers;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FormAnswersQuery extends BaseQuery
{
    /**
     * Each alias is the column name that fillFromCursor passes to the getters, so renaming one
     * side alone would break the read.
     */
    public static final String SelectFormAnswers = "SELECT ROWID AS ROWID,csvid AS csvid,epiid AS epiid,QuestionID AS QuestionID,SeqNo AS SeqNo,VisitStatus AS VisitStatus,Answer AS Answer,FormID AS FormID,InstanceID AS InstanceID,CanProcess AS CanProcess,OrderId AS OrderId,OriginalInsertDate AS OriginalInsertDate,FType AS FType,Level AS Level,ParentQuestionID AS ParentQuestionID,PatientID AS PatientID,score AS score,ParentFormID AS ParentFormID,Deleted AS Deleted,AnswerType AS AnswerType,ValidationType AS ValidationType FROM FormAnswers AS FA ";
    /**
     * ROWID is left out so the database assigns it; saveLW gets the new key back through
     * insertRow.
     */
    public static final String InsertFormAnswers = " INSERT INTO FormAnswers (csvid,epiid,QuestionID,SeqNo,VisitStatus,Answer,FormID,InstanceID,CanProcess,OrderId,OriginalInsertDate,FType,Level,ParentQuestionID,PatientID,score,ParentFormID,Deleted,AnswerType,ValidationType) VALUES (@csvid,@epiid,@QuestionID,@SeqNo,@VisitStatus,@Answer,@FormID,@InstanceID,@CanProcess,@OrderId,@OriginalInsertDate,@FType,@Level,@ParentQuestionID,@PatientID,@score,@ParentFormID,@Deleted,@AnswerType,@ValidationType)";
    public static final String UpdateFormAnswers = " UPDATE FormAnswers SET csvid = @csvid,epiid = @epiid,QuestionID = @QuestionID,SeqNo = @SeqNo,VisitStatus = @VisitStatus,Answer = @Answer,FormID = @FormID,InstanceID = @InstanceID,CanProcess = @CanProcess,OrderId = @OrderId,OriginalInsertDate = @OriginalInsertDate,FType = @FType,Level = @Level,ParentQuestionID = @ParentQuestionID,PatientID = @PatientID,score = @score,ParentFormID = @ParentFormID,Deleted = @Deleted,AnswerType = @AnswerType,ValidationType = @ValidationType WHERE ROWID = @ROWID";

    public FormAnswersQuery(IDatabase db)
    {
        super(db);
    }

    public static FormAnswers fillFromCursor(IQueryResult qr)
    {
        FormAnswers lw = new FormAnswers(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getIntAt("epiid"),
            qr.getIntAt("QuestionID"),
            qr.getIntAt("SeqNo"),
            qr.getCharAt("VisitStatus"),
            qr.getStringAt("Answer"),
            qr.getIntAt("FormID"),
            qr.getIntAt("InstanceID"),
            qr.getStringAt("CanProcess"),
            qr.getStringAt("OrderId"),
            qr.getDateTimeAt("OriginalInsertDate"),
            qr.getCharAt("FType"),
            qr.getIntAt("Level"),
            qr.getIntAt("ParentQuestionID"),
            qr.getIntAt("PatientID"),
            qr.getIntAt("score"),
            qr.getIntAt("ParentFormID"),
            qr.getIntAt("Deleted"),
            qr.getIntAt("AnswerType"),
            qr.getStringAt("ValidationType"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FormAnswers> fillListFromCursor(IQueryResult qr)
    {
        List<FormAnswers> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Each key carries the @ prefix exactly as it appears in the insert and update text, so this
     * one map serves both statements.
     */
    private static Map<String, Object> parameters(FormAnswers lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@csvid", lw.getcsvid());
        p.put("@epiid", lw.getepiid());
        p.put("@QuestionID", lw.getQuestionID());
        p.put("@SeqNo", lw.getSeqNo());
        p.put("@VisitStatus", lw.getVisitStatus());
        p.put("@Answer", lw.getAnswer());
        p.put("@FormID", lw.getFormID());
        p.put("@InstanceID", lw.getInstanceID());
        p.put("@CanProcess", lw.getCanProcess());
        p.put("@OrderId", lw.getOrderId());
        p.put("@OriginalInsertDate", lw.getOriginalInsertDate());
        p.put("@FType", lw.getFType());
        p.put("@Level", lw.getLevel());
        p.put("@ParentQuestionID", lw.getParentQuestionID());
        p.put("@PatientID", lw.getPatientID());
        p.put("@score", lw.getscore());
        p.put("@ParentFormID", lw.getParentFormID());
        p.put("@Deleted", lw.getDeleted());
        p.put("@AnswerType", lw.getAnswerType());
        p.put("@ValidationType", lw.getValidationType());
        return p;
    }

    public static void saveLW(IDatabase db, FormAnswers lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The generated key is narrowed to int and stored, so later updates and deletes
                // can target this row.
                lw.setROWID((int) q.insertRow(InsertFormAnswers, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateFormAnswers, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "FormAnswers");
                break;
            default:
                break;
        }
        // Every path ends with the state UNCHANGED, so a second save of the same object writes
        // nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<FormAnswers> list)
    {
        List<FormAnswers> deleted = new ArrayList<>();
        for (FormAnswers lw : list)
        {
            // The state is checked before saveLW resets it; removal is put off until after the
            // loop so the list is not changed while it is being iterated.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<IFormAnswers> loadBy(int csvid, char fType, String orderId)
    {
        // A null orderId makes the first branch of the OR true and returns answers of every order;
        // rows are grouped by form and then sorted by SeqNo.
        IQuery query = _db.createQuery(SelectFormAnswers + " WHERE csvid = @csvid AND FType = @fType AND (@orderId IS NULL OR OrderId = @orderId) ORDER BY FormID, SeqNo");
        query.addParameter("@csvid", csvid);
        query.addParameter("@fType", String.valueOf(fType));
        query.addParameter("@orderId", orderId);
        // The rows are copied into a new list because List<FormAnswers> cannot stand in for
        // List<IFormAnswers> in Java generics.
        return new ArrayList<IFormAnswers>(fillListFromCursor(_db.execQuery(query)));
    }

    /** Removes the visit's answers of the form type that belong to the order. */
    public void deleteBy(int csvid, String orderId, char fType)
    {
        IQuery query = _db.createQuery("DELETE FROM FormAnswers WHERE csvid = @csvid AND OrderId = @orderId AND FType = @fType");
        query.addParameter("@csvid", csvid);
        query.addParameter("@orderId", orderId);
        query.addParameter("@fType", String.valueOf(fType));
        _db.execNonQuery(query);
    }

    /** The visit's answer of the form type to the question, or null. */
    public FormAnswers loadByCsvidAndFormTypeAndQuestionID(int csvid, char fType, int questionId, String orderId)
    {
        // ORDER BY ROWID DESC puts the most recently inserted matching answer first, and only that
        // row is read. Unlike the two methods below, this query does not exclude deleted rows.
        IQuery query = _db.createQuery(SelectFormAnswers + " WHERE csvid = @csvid AND FType = @fType AND QuestionID = @questionId"
            + " AND (@orderId IS NULL OR OrderId = @orderId) ORDER BY ROWID DESC");
        query.addParameter("@csvid", csvid);
        query.addParameter("@fType", String.valueOf(fType));
        query.addParameter("@questionId", questionId);
        query.addParameter("@orderId", orderId);
        IQueryResult qr = _db.execSingleResult(query);
        // When nothing matches, the method returns null instead of reading an empty cursor.
        FormAnswers lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The answer id given to the question in the visit, or -1 when it has none. */
    public int getAnswerIDForQuestion(int csvid, int questionId, String orderId)
    {
        // COALESCE treats a null Deleted as 0, so only rows with a nonzero Deleted are skipped,
        // and the newest remaining answer comes first.
        IQuery query = _db.createQuery("SELECT Answer FROM FormAnswers WHERE csvid = @csvid AND QuestionID = @questionId"
            + " AND (@orderId IS NULL OR OrderId = @orderId) AND COALESCE(Deleted, 0) = 0 ORDER BY ROWID DESC");
        query.addParameter("@csvid", csvid);
        query.addParameter("@questionId", questionId);
        query.addParameter("@orderId", orderId);
        String answer = _db.execStringScalar(query);
        // The stored answer text is trimmed before parsing, so " 42 " yields 42. A null answer, or
        // one for which Utilities.parseInt returns null, ends as -1.
        Integer id = answer == null ? null : Utilities.parseInt(answer.trim());
        return id == null ? -1 : id;
    }

    /**
     * The sum of the scores of the visit's functional assessment answers (form type F); -1 when
     * the visit has none.
     */
    public int getTotalFunctionalScore(int csvid, HDateTime visitDate, String orderId)
    {
        // COUNT separates "no answers" from "answers without scores", because SUM is null both
        // when there are no rows and when every score is null.
        IQuery query = _db.createQuery("SELECT COUNT(*) AS n, SUM(score) AS total FROM FormAnswers WHERE csvid = @csvid AND FType = 'F'"
            + " AND (@orderId IS NULL OR OrderId = @orderId) AND COALESCE(Deleted, 0) = 0");
        query.addParameter("@csvid", csvid);
        query.addParameter("@orderId", orderId);
        IQueryResult qr = _db.execSingleResult(query);
        int total = -1;
        // For example, scores 2, 3 and null give n = 3 and a total of 5; two rows with null scores
        // give n = 2 and a total of 0; no rows give n = 0, and the result stays -1.
        if (qr.hasRows() && qr.getIntAt("n") != null && qr.getIntAt("n") > 0)
            total = qr.getIntAt("total") == null ? 0 : qr.getIntAt("total");
        qr.close();
        return total;
    }

    /**
     * Moves the visit's answers of the forms into FormAnswersLocal with the given state (e.g.
     * deleted), so they leave the upload table; true when any row moved.
     */
    public static boolean moveAnswersToFormAnswersLocal(IDatabase db, int csvid, List<Integer> formIds, char fType, int deletedState, String orderId)
    {
        // With a null or empty id list, the method returns false without running any query.
        if (formIds == null || formIds.isEmpty())
            return false;
        StringBuilder ids = new StringBuilder();
        // The form ids are written into the query as integers, so [4, 9] becomes "4,9". The same
        // WHERE text is reused by the count, the copy and the delete, so all three see the same
        // rows.
        for (Integer id : formIds)
            ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        String where = " WHERE csvid = @csvid AND FType = @fType AND FormID IN (" + ids + ") AND (@orderId IS NULL OR OrderId = @orderId)";
        IQuery count = db.createQuery("SELECT COUNT(*) FROM FormAnswers" + where);
        count.addParameter("@csvid", csvid);
        count.addParameter("@fType", String.valueOf(fType));
        count.addParameter("@orderId", orderId);
        Integer n = db.execIntScalar(count);
        // Counting first lets the method return false and make no writes when nothing matches.
        if (n == null || n == 0)
            return false;
        // The SELECT list is COLUMNS with Deleted replaced by the @deleted placeholder, so each
        // copied row gets deletedState in that column while every other column keeps its value;
        // "Deleted" occurs once in COLUMNS.
        IQuery copy = db.createQuery("INSERT INTO FormAnswersLocal (" + COLUMNS + ") SELECT " + COLUMNS.replace("Deleted", "@deleted")
            + " FROM FormAnswers" + where);
        copy.addParameter("@deleted", deletedState);
        copy.addParameter("@csvid", csvid);
        copy.addParameter("@fType", String.valueOf(fType));
        copy.addParameter("@orderId", orderId);
        // The copy runs before the delete, so the rows exist in FormAnswersLocal before they leave
        // FormAnswers.
        db.execNonQuery(copy);
        IQuery delete = db.createQuery("DELETE FROM FormAnswers" + where);
        delete.addParameter("@csvid", csvid);
        delete.addParameter("@fType", String.valueOf(fType));
        delete.addParameter("@orderId", orderId);
        db.execNonQuery(delete);
        return true;
    }

    /**
     * One column list serves as both the insert target and the select source, so its order lines
     * up on both sides of the copy.
     */
    private static final String COLUMNS = "csvid,epiid,QuestionID,SeqNo,VisitStatus,Answer,FormID,InstanceID,CanProcess,OrderId,OriginalInsertDate,FType,Level,ParentQuestionID,PatientID,score,ParentFormID,Deleted,AnswerType,ValidationType";
}
