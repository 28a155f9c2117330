/*
 * Reads and writes rows of the PatientCarePlanMapping table, each linking a patient and admission
 * to a care plan and to string ids for a problem, goal and intervention. Loaded rows become
 * mapping objects marked UNCHANGED, and saveLW or saveLWList later picks an insert, update or
 * delete from each object's state and resets that state. Inserts first clear rows for the same
 * patient and problem whose goal and intervention are empty or equal to the new ones. Bulk deletes
 * remove rows by lists of ids or, for a whole patient, clear the detail tables before the mapping
 * rows.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class PatientCarePlanMappingQuery extends BaseQuery
{


    public PatientCarePlanMappingQuery(final IDatabase database)
    {
        super(database);
    }

    /**
     * Only a prefix: executeCommonDeleteQuery appends the "column IN (...)" condition after the
     * trailing WHERE.
     */
    private static final String DELETE_PATIENT_CENTERED_CARE_PLAN_MAPPING =
            "DELETE FROM PatientCarePlanMapping WHERE ";

    /**
     * Placeholders match the keys built by getSchemaFieldsFromLW; ROWID is not inserted but is
     * read back from insertRow.
     */
    private static final String INSERT_PATIENT_CENTERED_CARE_PLAN_MAPPING =
            "INSERT INTO PatientCarePlanMapping (pointCareGoalId, pointCareInterventionId, patientid, pointCareProblemId, admissionId, transtype, carePlanID) " +
                    "VALUES (@pointCareGoalId, @pointCareInterventionId, @patientid, @pointCareProblemId, @admissionId, @transtype, @carePlanId)";

    private static final String UPDATE_PATIENT_CENTERED_CARE_PLAN_MAPPING =
            "UPDATE PatientCarePlanMapping " +
                    "SET transtype=@transtype, pointCareGoalId=@pointCareGoalId, pointCareInterventionId=@pointCareInterventionId," +
                    " patientid=@patientid, pointCareProblemId=@pointCareProblemId, admissionId=@admissionId, carePlanId=@carePlanId " +
                    "WHERE ROWID=@ROWID";

    /**
     * Callers append their own WHERE clause to this text.
     */
    private static final String SELECT_PATIENT_CENTERED_CARE_PLAN_MAPPING =
            "SELECT ROWID,  patientId, admissionId, carePlanId,  goalId, pointCareGoalId,  interventionId, pointCareInterventionId,  problemId, pointCareProblemId,  transType " +
                    " FROM PatientCarePlanMapping PCPM ";

    /**
     * The LEFT JOIN keeps mapping rows that have no discipline row, and DISTINCT collapses the
     * copies produced when one intervention has several discipline rows.
     */
    private static final String SELECT_PATIENT_CARE_PLAN_MAPPING_DISCIPLINE =
            "SELECT DISTINCT PCM.ROWID, PCM.pointCareGoalId, PCM.pointCareInterventionId, PCM.patientid, PCM.pointCareProblemId, PCM.admissionId, PCM.transtype, PCM.carePlanId " +
                    "FROM PatientCarePlanMapping PCM " +
                    " LEFT JOIN PatientCarePlanInterventionDisciplineMapping DISC ON " +
                    " PCM.pointCareInterventionId = DISC.pointCareInterventionId  ";

    /**
     * These names must match the placeholders in the SQL text exactly, because they are used as
     * parameter keys.
     */
    private static final String POINTCARE_PROBLEM_ID = "@pointCareProblemId";
    private static final String POINTCARE_GOAL_ID = "@pointCareGoalId";
    private static final String PATIENT_ID_PARAM = "@patientid";
    private static final String ADMISSION_ID_PARAM = "@admissionId";
    private static final String DISCIPLINE_ID_PARAM = "@discid";

    /**
     * Reads the row the result is currently on, so the caller must already have positioned it.
     * Marking it UNCHANGED means saving it again without edits writes nothing.
     */
    private static PatientCarePlanMapping fillFromCursor(final IQueryResult qr)
    {
        final PatientCarePlanMapping                      lw =
                new PatientCarePlanMapping(qr.getLongAt("ROWID"),
                                           qr.getStringAt("pointCareGoalId"),
                                           qr.getStringAt("pointCareInterventionId"),
                                           qr.getIntAt("patientid"),
                                           qr.getStringAt("pointCareProblemId"),
                                           qr.getIntAt("admissionId"),
                                           qr.getCharAt("transtype"),
                                           qr.getIntAt("carePlanId"));

        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    private static List<PatientCarePlanMapping> fillListFromCursor(final IQueryResult qr)
    {
        // The row count only sizes the list; rows are still added one by one below.
        final List<PatientCarePlanMapping> list = new ArrayList<PatientCarePlanMapping>(qr.getRowCount());

        try
        {
            // moveNext is called before each read, so the first call moves onto the first row and
            // an empty result yields an empty list.
            while (qr.moveNext())
            {
                list.add(fillFromCursor(qr));
            }
        }
        finally
        {
            // Closes the result even when building an object from a row throws.
            qr.close();
        }
        return list;
    }

    private static HashMap<String, Object> getSchemaFieldsFromLW(final PatientCarePlanMapping lw)
    {
        final HashMap<String, Object> map = new HashMap<String, Object>();

        map.put(POINTCARE_PROBLEM_ID, lw.getPointCareProblemId());
        map.put(POINTCARE_GOAL_ID, lw.getPointCareGoalId());
        map.put("@pointCareInterventionId", lw.getPointCareInterventionId());
        map.put(PATIENT_ID_PARAM, lw.getPatientId());
        map.put(ADMISSION_ID_PARAM, lw.getAdmissionId());
        map.put("@transtype", lw.getTransType());
        map.put("@carePlanId", lw.getCarePlanId());

        return map;
    }


    /**
     * Save the LW object.
     * Updates, Inserts, or Deletes it based on its state.
     */
    public void saveLW(final PatientCarePlanMapping lw)
    {
        // There is no default branch: any state other than NEW, CHANGED or DELETED writes nothing.
        switch (lw.getLWState())
        {
            case NEW:
                insert(lw);
                break;

            case CHANGED:
                update(lw);
                break;

            case DELETED:
                deleteRow(_db, lw.getRowId(), "PatientCarePlanMapping");
                break;
        }
        // Reset after every branch, including DELETED, so saving the same object again does not
        // repeat the write.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * Saves each object in list order and then drops the deleted ones from the caller's list,
     * which therefore must be modifiable.
     */
    public void saveLWList(final List<PatientCarePlanMapping> lwList)
    {
        final List<PatientCarePlanMapping> deleted = new ArrayList<PatientCarePlanMapping>();
        for (final PatientCarePlanMapping lw : lwList)
        {
            // The state is checked before saveLW, because saveLW resets it to UNCHANGED.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
            {
                deleted.add(lw);
            }

            saveLW(lw);
        }

        // Removal happens after the first loop, since removing from lwList inside a for-each over
        // it would throw ConcurrentModificationException.
        for (final PatientCarePlanMapping lw : deleted)
        {
            lwList.remove(lw);
        }
    }

    public List<PatientCarePlanMapping> loadByAdmissionId(final int admissionId)
    {
        final IQuery q = _db.createQuery(SELECT_PATIENT_CENTERED_CARE_PLAN_MAPPING +
                " WHERE  admissionId = @admissionId");
        q.addParameter(ADMISSION_ID_PARAM, admissionId);

        return fillListFromCursor(_db.execQuery(q));
    }

    public int loadCarePlanByAdmissionID(final int admissionId)
    {
        final IQuery q = _db.createQuery("SELECT carePlanId FROM PatientCarePlanMapping WHERE  admissionId = @admissionId");
        q.addParameter(ADMISSION_ID_PARAM, admissionId);

        // With several mapping rows for the admission, the query has no ORDER BY, so it does not
        // fix which row's carePlanId is returned.
        return _db.execIntScalar(q);
    }

    public List<PatientCarePlanMapping> loadByAdmissionIdAndDisciplineId(final int admissionId, final int disciplineId)
    {
        // Rows whose intervention or goal id is NULL pass whatever the discipline is; for example,
        // a problem-only row with no intervention is returned for every disciplineId.
        final IQuery q = _db.createQuery(
                SELECT_PATIENT_CARE_PLAN_MAPPING_DISCIPLINE +
                        " WHERE PCM.admissionId = @admissionId AND (DISC.disciplineid = @discid OR PCM.pointCareInterventionId IS NULL OR PCM.pointcaregoalid IS NULL)");

        q.addParameter(ADMISSION_ID_PARAM, admissionId);
        q.addParameter(DISCIPLINE_ID_PARAM, disciplineId);

        return fillListFromCursor(_db.execQuery(q));
    }

    public PatientCarePlanMapping loadByPointCareInterventionId(final int admissionId, final int carePlanId, final String pointCareInterventionId)
    {
        final IQuery q = _db.createQuery(SELECT_PATIENT_CENTERED_CARE_PLAN_MAPPING +
                " WHERE admissionId = @admissionId AND carePlanId=@carePlanId AND pointCareInterventionId=@pointCareInterventionId");
        q.addParameter(ADMISSION_ID_PARAM, admissionId);
        q.addParameter("@carePlanId", carePlanId);
        q.addParameter("@pointCareInterventionId", pointCareInterventionId);

        // The result is read at once, with no moveNext, unlike the list loaders.
        return fillFromCursor(_db.execSingleResult(q));
    }

    /**
     * fieldName is formatted straight into the SQL, so it must be a column name; the three public
     * callers pass fixed column names. For "pointCareGoalId" the text becomes "DELETE FROM
     * PatientCarePlanMapping WHERE pointCareGoalId IN (...)".
     */
    private void executeCommonDeleteQuery(final String fieldName, final List<String> objectIds)
    {
        final IQuery q = _db.createQuery(DELETE_PATIENT_CENTERED_CARE_PLAN_MAPPING
                + String.format("%s IN (%s)",
                fieldName,
                Utilities.joinToSqlString(objectIds))
        );

        _db.execNonQuery(q);
    }

    public void deleteByInterventionIds(final List<String> deletedInterventionIds)
    {
        executeCommonDeleteQuery("pointCareInterventionId", deletedInterventionIds);
    }

    public void deleteByGoalIds(final List<String> deletedGoalIds)
    {
        executeCommonDeleteQuery("pointCareGoalId", deletedGoalIds);
    }

    public void deleteByProblemIds(final List<String> deletedProblemIds)
    {
        executeCommonDeleteQuery("pointCareProblemId", deletedProblemIds);
    }

    public boolean hasAdmissionId(final int admissionId)
    {
        final IQuery q = _db.createQuery("select count(admissionId) from PatientCarePlanMapping where admissionId = @admissionId");
        q.addParameter(ADMISSION_ID_PARAM, admissionId);

        // True when at least one mapping row has this admission.
        return _db.execIntScalar(q) > 0;
    }

    public void deleteByPatientId(final int patientId)
    {
        //Detail-level rows are found through the patient's mapping rows,
        //so they are deleted first and the mapping rows last.

        final List<String> commandTexts = Arrays.asList
                (
                        "delete from PatientCarePlanInterventionDisciplineMapping where pointCareInterventionId in (select pointCareInterventionId from PatientCarePlanMapping where patientId = @patientId)",
                        "delete from PatientCarePlanInterventionsDocumentation where pointCareInterventionId in (select pointCareInterventionId from PatientCarePlanMapping where patientId = @patientId)",
                        "delete from PatientCarePlanInterventions where pointCareInterventionId in (select pointCareInterventionId from PatientCarePlanMapping where patientId = @patientId)",

                        "delete from PatientCarePlanGoalsDocumentation where pointCareGoalId in (select pointCareGoalId from PatientCarePlanMapping where patientId = @patientId)",
                        "delete from PatientCarePlanGoals where pointCareGoalId in (select pointCareGoalId from PatientCarePlanMapping where patientId = @patientId)",

                        "delete from PatientCarePlanProblems where pointCareProblemId in (select pointCareProblemId from PatientCarePlanMapping where patientId = @patientId)",

                        "delete from PatientCarePlanMapping where patientId = @patientId"
                );

        // Each statement gets a fresh query with the same @patientId and runs in list order, so
        // the subqueries still find the mapping rows until the last statement removes them.
        for (final String commandText : commandTexts)
        {
            final IQuery q = _db.createQuery(commandText);
            q.addParameter("@patientId", patientId);
            _db.execNonQuery(q);
        }
    }

    /**
     * A valid row id allows a full update of every column by ROWID; without one, the row is found
     * by its id columns and only transType and admissionId change.
     */
    private void update(final PatientCarePlanMapping lw)
    {
        if (Utilities.isValidID(lw.getRowId()))
        {
            updateByRowId(lw);
        }
        else
        {
            updateMutableColumns(lw);
        }
    }

    private void updateByRowId(final PatientCarePlanMapping lw)
    {
        final HashMap<String, Object> map = getSchemaFieldsFromLW(lw);
        map.put("@ROWID", lw.getRowId());
        updateRow(_db, UPDATE_PATIENT_CENTERED_CARE_PLAN_MAPPING, map);
    }

    /**
     * The match uses "=", so under SQL rules a row whose goal or intervention id is NULL never
     * matches and is left unchanged.
     */
    private void updateMutableColumns(final PatientCarePlanMapping lw)
    {
        final IQuery q = _db.createQuery("update PatientCarePlanMapping "
                + " set transType = @transType "
                + " , admissionId = @admissionId "
                + " where patientId = @patientId "
                + " and pointCareProblemId = @pointCareProblemId "
                + " and pointCareGoalId = @pointCareGoalId "
                + " and pointCareInterventionId = @pointcareInterventionId ");

        q.addParameter("@transType", lw.getTransType());
        q.addParameter("@admissionId", lw.getAdmissionId());

        q.addParameter("@patientId", lw.getPatientId());
        q.addParameter("@pointCareProblemId", lw.getPointCareProblemId());
        q.addParameter("@pointCareGoalId", lw.getPointCareGoalId());
        q.addParameter("@pointcareInterventionId", lw.getPointCareInterventionId());
        _db.execNonQuery(q);
    }

    /**
     * The delete must run before insertRow, otherwise it could remove the row just inserted; the
     * returned row id is stored on the object.
     */
    private void insert(final PatientCarePlanMapping lw)
    {
        deleteExistingRowsWithPartialKeysBeforeInserting(lw);
        lw.setRowId(insertRow(_db, INSERT_PATIENT_CENTERED_CARE_PLAN_MAPPING, getSchemaFieldsFromLW(lw)));
    }

    private void deleteExistingRowsWithPartialKeysBeforeInserting(final PatientCarePlanMapping lw)
    {
        // Only insert calls this, from the NEW branch of saveLW, so any other state means it was
        // reached out of order.
        if (lw.getLWState() != LWBase.LWStates.NEW)
        {
            throw new IllegalStateException();
        }

        // Example: a new row with goal "G1" and a null intervention deletes same patient and
        // problem rows whose goal is NULL, '' or "G1" and whose intervention is NULL or ''. A
        // placeholder row without a goal is therefore replaced, while a row with goal "G1" and
        // intervention "I1" is kept.
        final IQuery q = _db.createQuery("delete from PatientCarePlanMapping "
                + " where patientId = @patientId "
                + " and pointCareProblemId = @pointCareProblemId "
                + " and ifnull(pointCareGoalId, '') in ( '', ifnull(@pointCareGoalId, '') ) "
                + " and ifnull(pointCareInterventionId, '') in ( '', ifnull(@pointcareInterventionId, '') ) ");

        q.addParameter("@patientId", lw.getPatientId());
        q.addParameter("@pointCareProblemId", lw.getPointCareProblemId());
        q.addParameter("@pointCareGoalId", lw.getPointCareGoalId());
        q.addParameter("@pointcareInterventionId", lw.getPointCareInterventionId());
        _db.execNonQuery(q);
    }
}
