/*
 * Reads and writes rows of the bereavement risk assessment history table, where each row holds one
 * answer within an assessment. Reads build a SELECT, bind one id, and either map each row to a
 * history object marked UNCHANGED or collect a single integer column into a list. Writes go
 * through saveLW, which picks insert, delete or update from the object's state and then marks it
 * UNCHANGED. saveLWList does this for a whole list and then drops the deleted items from it.
 * Instance reads use the database held by BaseQuery, while the static save methods take the
 * database as an argument.
 */
package com.zenlano.android.pc.db.query.bereavement;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskAssessmentHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BereavementRiskAssessmentHistoryQuery extends BaseQuery
{
    /**
     * The trailing space after the alias lets callers append a WHERE clause directly.
     */
    private static final String SELECT_BEREAVEMENT_RISK_ASSESSMENT_HISTORY =
            "SELECT ROWID, bcId, patientId, bcrAssessedBy, bcrAssessmentDiscipline, "
                    + "bcrAssessmentDate, bcrAssessmentId, bcrdAnswer, bcrdQuestionId, bcrdWeight, "
                    + "cecId, originalCecId, bcrActive FROM BereavementRiskAssessmentHistory BRAH ";

    private static final String INSERT_BEREAVEMENT_RISK_ASSESSMENT_HISTORY =
            "INSERT INTO BereavementRiskAssessmentHistory (bcId, patientId, bcrAssessedBy, bcrAssessmentDiscipline, "
                    + "bcrAssessmentDate, bcrAssessmentId, bcrdAnswer, bcrdQuestionId, bcrdWeight, "
                    + "cecId, originalCecId, bcrActive) VALUES (@bcId, @patientId, @bcrAssessedBy, @bcrAssessmentDiscipline, "
                    + "@bcrAssessmentDate, @bcrAssessmentId, @bcrdAnswer, @bcrdQuestionId, @bcrdWeight, "
                    + "@cecId, @originalCecId, @bcrActive)";

    private static final String UPDATE_BEREAVEMENT_RISK_ASSESSMENT_HISTORY =
            "UPDATE BereavementRiskAssessmentHistory SET" +
                    " bcId=@bcId, patientId=@patientId, bcrAssessedBy=@bcrAssessedBy, bcrAssessmentDiscipline=@bcrAssessmentDiscipline," +
                    " bcrAssessmentDate=@bcrAssessmentDate, bcrAssessmentId=@bcrAssessmentId, bcrdAnswer=@bcrdAnswer, bcrdQuestionId=@bcrdQuestionId," +
                    " bcrdWeight=@bcrdWeight, cecId=@cecId, originalCecId=@originalCecId, bcrActive=@bcrActive " +
                    "WHERE ROWID=@ROWID";

    /**
     * Column names and their parameter names are passed in pairs to the shared lookup helpers
     * below; each pair must match, since the column is spliced into the SQL text while the
     * parameter name is used to bind the value.
     */
    private static final String CEC_ID_PARAM = "@cecId";
    private static final String ORIGINAL_CEC_ID_PARAM = "@originalCecId";
    private static final String CEC_ID_FIELD = "cecId";
    private static final String ORIGINAL_CEC_ID_FIELD = "originalCecId";
    private static final String ASSESSMENT_ID_PARAM = "@bcrAssessmentId";
    private static final String ASSESSMENT_ID_FIELD = "bcrAssessmentId";

    public BereavementRiskAssessmentHistoryQuery(final IDatabase db)
    {
        super(db);
    }

    public static BereavementRiskAssessmentHistory fillFromCursor(final IQueryResult qr)
    {
        BereavementRiskAssessmentHistory lw =
                new BereavementRiskAssessmentHistory(qr.getLongAt("ROWID"), qr.getIntAt("patientId"), qr.getIntAt("bcId"), qr.getStringAt("bcrAssessedBy"),
                        qr.getStringAt("bcrAssessmentDiscipline"), qr.getDateTimeAt("bcrAssessmentDate"), qr.getIntAt("bcrAssessmentId"), qr.getCharAt("bcrdAnswer"),
                        qr.getIntAt("bcrdQuestionId"), qr.getIntAt("bcrdWeight"), qr.getIntAt("cecId"), qr.getIntAt("originalCecId"),
                        qr.getCharAt("bcrActive")
                );

        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    protected static List<BereavementRiskAssessmentHistory> fillListFromCursor(final IQueryResult qr)
    {
        try
        {
            // Build the list
            List<BereavementRiskAssessmentHistory> lwList =
                    new ArrayList<BereavementRiskAssessmentHistory>(qr.getRowCount());

            while(qr.moveNext())
                lwList.add(fillFromCursor(qr));

            return lwList;
        }
        finally
        {
            qr.close();
        }
    }

    private static Map<String, Object> getSchemaFieldsFromLW(BereavementRiskAssessmentHistory lw)
    {
        Map<String, Object> schema = new HashMap<String, Object>();
        schema.put("@bcId", lw.getBcId());
        schema.put("@patientId", lw.getPatientId());
        schema.put("@bcrAssessedBy", lw.getBcrAssessedBy());
        schema.put("@bcrAssessmentDiscipline", lw.getBcrAssessmentDiscipline());
        schema.put("@bcrAssessmentDate", lw.getBcrAssessmentdate());
        schema.put("@bcrAssessmentId", lw.getBcrAssessmentId());
        schema.put("@bcrdAnswer", lw.getBcrdAnswer());
        schema.put("@bcrdQuestionId", lw.getBcrdQuestionId());
        schema.put("@bcrdWeight", lw.getBcrdWeight());
        schema.put("@cecId", lw.getCecId());
        schema.put("@originalCecId", lw.getOriginalCecId());
        schema.put("@bcrActive", lw.getBcrActive());
        return schema;
    }

    public static void saveLW(IDatabase db, BereavementRiskAssessmentHistory lw)
    {
        // Only NEW, DELETED and CHANGED cause a write; any other state skips the switch. In every
        // case the object ends up UNCHANGED, so saving the same object again writes nothing.
        switch(lw.getLWState())
        {
            case NEW:
            {
                Map<String, Object> schema = getSchemaFieldsFromLW(lw);
                // The row id returned by the insert is stored on the object so a later update or
                // delete can target that row.
                lw.setRowId(insertRow(db, INSERT_BEREAVEMENT_RISK_ASSESSMENT_HISTORY, schema));
            }
            break;
            case DELETED:
            {
                deleteRow(db, lw.getRowId(), "BereavementRiskAssessmentHistory");
            }
            break;
            case CHANGED:
            {
                Map<String, Object> schema = getSchemaFieldsFromLW(lw);
                // UPDATE takes the same parameters as INSERT plus @ROWID for its WHERE clause.
                schema.put("@ROWID", lw.getRowId());
                updateRow(db, UPDATE_BEREAVEMENT_RISK_ASSESSMENT_HISTORY, schema);
            }
            break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<BereavementRiskAssessmentHistory> lwList)
    {
        // keep the deleted objects
        List<BereavementRiskAssessmentHistory> deletedObjects = new ArrayList<BereavementRiskAssessmentHistory>();

        // Deleted items are collected here and removed after the loop, because removing from the
        // list while iterating it with for-each would throw ConcurrentModificationException on the
        // standard collections; the state is checked before saveLW because saveLW resets it to
        // UNCHANGED.
        for(BereavementRiskAssessmentHistory item : lwList)
        {
            if(item.getLWState() == LWBase.LWStates.DELETED)
            {
                deletedObjects.add(item);
            }
            saveLW(db, item);
        }

        // remove the deleted objects from the list
        for(BereavementRiskAssessmentHistory item : deletedObjects)
        {
            // The list passed in must be modifiable; remove uses equals and takes out the first
            // matching element.
            lwList.remove(item);
        }
    }

    public List<BereavementRiskAssessmentHistory> getBereavementAssessmentByContactId(int cecId)
    {
        return getBereavementRiskAssessment(cecId, CEC_ID_FIELD, CEC_ID_PARAM);
    }

    public List<BereavementRiskAssessmentHistory> getBereavementAssessmentByOriginalContactId(int originalContactId)
    {
        return getBereavementRiskAssessment(originalContactId, ORIGINAL_CEC_ID_FIELD, ORIGINAL_CEC_ID_PARAM);
    }

    private List<BereavementRiskAssessmentHistory> getBereavementRiskAssessment(int id, String fieldDB, String fieldParamName)
    {
        IQuery query = _db.createQuery(
                SELECT_BEREAVEMENT_RISK_ASSESSMENT_HISTORY + " WHERE " + fieldDB + " = "+ fieldParamName + " ORDER BY bcrAssessmentDate desc");
        query.addParameter(fieldParamName, id);
        return fillListFromCursor(_db.execQuery(query));
    }

    private static final String SELECT_BRAH_BCID =
            "SELECT DISTINCT bcId FROM BereavementRiskAssessmentHistory";

    public Integer getBereavementContactIdByContactId(int cecId)
    {
        return getBereavementContactId(cecId, CEC_ID_FIELD, CEC_ID_PARAM);
    }

    private static final String PATIENT_ID_FIELD = "patientId";
    private static final String PATIENT_ID_PARAM = "@patientId";

    public Integer getBereavementContactIdByPatientId(int patientId)
    {
        return getBereavementContactId(patientId, PATIENT_ID_FIELD, PATIENT_ID_PARAM);
    }

    public Integer getBereavementContactIdByOriginalContactId(int originalCecId)
    {
        return getBereavementContactId(originalCecId, ORIGINAL_CEC_ID_FIELD, ORIGINAL_CEC_ID_PARAM);
    }

    private Integer getBereavementContactId(Integer id, String fieldDB, String fieldParamName)
    {
        // DISTINCT collapses the many answer rows of a contact into one row per bcId; the query
        // has no ORDER BY, so when several bcId values match, which one comes first is left to the
        // database.
        IQuery query = _db.createQuery(SELECT_BRAH_BCID + " WHERE " + fieldDB + " = "+ fieldParamName);
        query.addParameter(fieldParamName, id);
        List<Integer> idsList = fillFromCursor(query, "bcId");
        // Returns null rather than throwing when nothing matches.
        return !Utilities.isNullOrEmpty(idsList) ? idsList.get(0) : null;
    }

    private static final String SELECT_BRAH_ASSESSMENT_ID =
            "SELECT DISTINCT bcrAssessmentId FROM BereavementRiskAssessmentHistory ";
    public List<Integer> getBereavementRiskAssessmentsByBereavementContactId(int bereavementContactId)
    {
        // Gives each assessment id of the contact once, newest first by assessment date.
        IQuery query = _db.createQuery(SELECT_BRAH_ASSESSMENT_ID + " WHERE bcId = @bcId order by "
                + "bcrAssessmentDate" + " desc");
        query.addParameter("@bcId", bereavementContactId);
        return fillFromCursor(query, "bcrAssessmentId");
    }

    /**
     * Overloads the static row mapper but reads one integer column from each row. cursor starts as
     * null and is checked in finally because execQuery may throw before it is assigned.
     */
    private List<Integer> fillFromCursor(final IQuery query, String intFieldName)
    {
        IQueryResult cursor = null;
        try
        {
            cursor = _db.execQuery(query);
            List<Integer> intList = new ArrayList<Integer>(cursor.getRowCount());
            while(cursor.moveNext())
                intList.add(cursor.getIntAt(intFieldName));

            return intList;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
    }
}
