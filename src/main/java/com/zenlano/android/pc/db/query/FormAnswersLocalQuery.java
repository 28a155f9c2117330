/*
 * Reads and writes the FormAnswersLocal table, which has the same columns as FormAnswers, as
 * FormAnswersLocal objects. Loads go through SelectFormAnswersLocal and fillFromCursor, which mark
 * each object UNCHANGED. Saves go through saveLW, which picks insert, update or delete from the
 * object's state, binds its fields to the SQL placeholders through parameters, and then resets the
 * state. saveLWList saves a whole list and drops the deleted entries from it, while deleteBy
 * removes rows directly without objects.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FormAnswersLocal;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FormAnswersLocalQuery extends BaseQuery
{
    public static final String SelectFormAnswersLocal = "SELECT ROWID AS ROWID,csvid AS csvid,epiid AS epiid,QuestionID AS QuestionID,SeqNo AS SeqNo,VisitStatus AS VisitStatus,Answer AS Answer,FormID AS FormID,InstanceID AS InstanceID,CanProcess AS CanProcess,OrderId AS OrderId,OriginalInsertDate AS OriginalInsertDate,FType AS FType,Level AS Level,ParentQuestionID AS ParentQuestionID,PatientID AS PatientID,score AS score,ParentFormID AS ParentFormID,Deleted AS Deleted,AnswerType AS AnswerType,ValidationType AS ValidationType FROM FormAnswersLocal AS FA ";
    /**
     * Each placeholder is filled from the map entry of the same name built by parameters; ROWID is
     * left out so the database assigns it.
     */
    public static final String InsertFormAnswersLocal = " INSERT INTO FormAnswersLocal (csvid,epiid,QuestionID,SeqNo,VisitStatus,Answer,FormID,InstanceID,CanProcess,OrderId,OriginalInsertDate,FType,Level,ParentQuestionID,PatientID,score,ParentFormID,Deleted,AnswerType,ValidationType) VALUES (@csvid,@epiid,@QuestionID,@SeqNo,@VisitStatus,@Answer,@FormID,@InstanceID,@CanProcess,@OrderId,@OriginalInsertDate,@FType,@Level,@ParentQuestionID,@PatientID,@score,@ParentFormID,@Deleted,@AnswerType,@ValidationType)";
    public static final String UpdateFormAnswersLocal = " UPDATE FormAnswersLocal SET csvid = @csvid,epiid = @epiid,QuestionID = @QuestionID,SeqNo = @SeqNo,VisitStatus = @VisitStatus,Answer = @Answer,FormID = @FormID,InstanceID = @InstanceID,CanProcess = @CanProcess,OrderId = @OrderId,OriginalInsertDate = @OriginalInsertDate,FType = @FType,Level = @Level,ParentQuestionID = @ParentQuestionID,PatientID = @PatientID,score = @score,ParentFormID = @ParentFormID,Deleted = @Deleted,AnswerType = @AnswerType,ValidationType = @ValidationType WHERE ROWID = @ROWID";

    public FormAnswersLocalQuery(IDatabase db)
    {
        super(db);
    }

    public static FormAnswersLocal fillFromCursor(IQueryResult qr)
    {
        FormAnswersLocal lw = new FormAnswersLocal(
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

    public static List<FormAnswersLocal> fillListFromCursor(IQueryResult qr)
    {
        List<FormAnswersLocal> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Builds the placeholder-to-value map shared by the insert and the update; each key carries
     * the @ prefix exactly as it is written in the SQL.
     */
    private static Map<String, Object> parameters(FormAnswersLocal lw)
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

    public static void saveLW(IDatabase db, FormAnswersLocal lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The key returned by insertRow is narrowed to int and stored, so the object can
                // later be updated or deleted by its ROWID.
                lw.setROWID((int) q.insertRow(InsertFormAnswersLocal, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateFormAnswersLocal, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "FormAnswersLocal");
                break;
            default:
                break;
        }
        // Every path reaches this line, including UNCHANGED and any other state, so a second call
        // to saveLW on the same object makes no second write.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<FormAnswersLocal> list)
    {
        List<FormAnswersLocal> deleted = new ArrayList<>();
        for (FormAnswersLocal lw : list)
        {
            // The state is checked before saveLW is called, because saveLW resets it to UNCHANGED
            // and the deleted objects could not be told apart afterwards.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Removal waits until after the loop, since removing items while the for-each iterates
        // over the list would disturb the iteration.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<IFormAnswers> loadBy(int csvid, char fType, String orderId)
    {
        // A null orderId makes the first branch of the OR true, so answers of every order are
        // returned; fType is bound as a one-character string.
        IQuery query = _db.createQuery(SelectFormAnswersLocal + " WHERE csvid = @csvid AND FType = @fType AND (@orderId IS NULL OR OrderId = @orderId) ORDER BY FormID, SeqNo");
        query.addParameter("@csvid", csvid);
        query.addParameter("@fType", String.valueOf(fType));
        query.addParameter("@orderId", orderId);
        // The rows are copied into a new list because a List of FormAnswersLocal is not a List of
        // IFormAnswers in Java generics.
        return new ArrayList<IFormAnswers>(fillListFromCursor(_db.execQuery(query)));
    }

    /** Removes the visit's answers of the form type that belong to the order. */
    public void deleteBy(int csvid, String orderId, char fType)
    {
        // OrderId is compared with plain equality here, without the null branch that loadBy uses.
        IQuery query = _db.createQuery("DELETE FROM FormAnswersLocal WHERE csvid = @csvid AND OrderId = @orderId AND FType = @fType");
        query.addParameter("@csvid", csvid);
        query.addParameter("@orderId", orderId);
        query.addParameter("@fType", String.valueOf(fType));
        _db.execNonQuery(query);
    }
}
