/*
 * Loads the care-plan goals of an admission through PatientCarePlanMapping, either all of them or
 * only those for one discipline. Each loaded goal then receives what a given visit documented of
 * it, from PatientCarePlanGoalsDocumentationQuery. saveLWList writes each goal's documentation
 * before the goal itself, then drops deleted goals from the caller's list. saveLW turns the LW
 * state into an insert, an update or a delete, and a delete also removes the goal's documentation.
 * updateTransactionDateTime restamps every goal of an admission.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The goals of a patient's care plan (PatientCarePlanGoals), each with what the visit documented of it.
 */
public final class PatientCarePlanGoalsQuery extends BaseQuery
{
    private static final String TABLE = "PatientCarePlanGoals";
    private static final String ADMISSION_ID_PARAM = "@admissionId";
    /**
     * The trailing space lets loaders append a WHERE directly. DISTINCT is needed because a goal
     * mapped to several interventions, or an intervention with several disciplines, would
     * otherwise come back once per joined row. The LEFT JOIN keeps mapping rows that have no
     * discipline rows.
     */
    private static final String SELECT_GOALS =
            "SELECT DISTINCT PCG.ROWID, PCG.goalid, PCG.pointCareGoalId, PCG.patientsetid, PCG.description, PCG.transactiondate, " +
            "PCG.transtype, PCG.templategoalsetid, PCG.processid, PCG.status, PCG.synced " +
            "FROM PatientCarePlanGoals PCG JOIN PatientCarePlanMapping PCM ON PCM.pointCareGoalId = PCG.pointCareGoalId " +
            "LEFT JOIN PatientCarePlanInterventionDisciplineMapping DISC ON PCM.pointCareInterventionId = DISC.pointCareInterventionId ";
    private static final String INSERT =
            "INSERT INTO PatientCarePlanGoals (goalid, pointCareGoalId, patientsetid, description, transactiondate, transtype, " +
            "templategoalsetid, processid, status, synced) VALUES (@goalid, @pointCareGoalId, @patientsetid, @description, " +
            "@transactiondate, @transtype, @templategoalsetid, @processid, @status, @synced)";
    private static final String UPDATE =
            "UPDATE PatientCarePlanGoals SET goalid=@goalid, pointCareGoalId=@pointCareGoalId, patientsetid=@patientsetid, " +
            "description=@description, transactiondate=@transactiondate, transtype=@transtype, templategoalsetid=@templategoalsetid, " +
            "processid=@processid, status=@status, synced=@synced WHERE ROWID=@ROWID";
    /**
     * The subquery picks the goals mapped to the admission; goals of other admissions keep their
     * date.
     */
    private static final String UPDATE_TRANSACTION_DATE_TIME =
            "UPDATE PatientCarePlanGoals SET transactiondate = @transactiondate WHERE pointCareGoalId IN " +
            "(SELECT pointCareGoalId FROM PatientCarePlanMapping WHERE admissionId = @admissionId)";

    public PatientCarePlanGoalsQuery(IDatabase db)
    {
        super(db);
    }

    private static PatientCarePlanGoals fillFromCursor(IQueryResult qr)
    {
        // Documentation is passed as null here; fillListFromCursor fills it in once the cursor is
        // closed.
        PatientCarePlanGoals lw = new PatientCarePlanGoals(qr.getLongAt("ROWID"), qr.getIntAt("goalid"),
                qr.getStringAt("pointCareGoalId"), qr.getIntAt("patientsetid"), qr.getStringAt("description"),
                qr.getDateTimeAt("transactiondate"), qr.getCharAt("transtype"), qr.getIntAt("templategoalsetid"),
                qr.getIntAt("processid"), qr.getIntAt("status"), null, qr.getCharAt("synced"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    private List<PatientCarePlanGoals> fillListFromCursor(IQueryResult qr, int csvId)
    {
        // All goals are read and the cursor closed before any documentation query runs, so only
        // one cursor is open at a time.
        List<PatientCarePlanGoals> list = new ArrayList<>();
        try
        {
            while (qr.moveNext())
                list.add(fillFromCursor(qr));
        }
        finally
        {
            qr.close();
        }
        for (PatientCarePlanGoals goal : list)
            goal.setGoalDocumentation(PatientCarePlanGoalsDocumentationQuery.loadByPointCareGoalIdAndCsvId(goal.getPointCareGoalId(), csvId, _db));
        return list;
    }

    public List<PatientCarePlanGoals> loadGoalByAdmissionIdAndDisciplineId(int admissionId, int disciplineId, int csvId)
    {
        // With the LEFT JOIN, DISC columns are null for mapping rows without an intervention, so
        // the IS NULL test keeps those goals. Example, discipline 3: a goal whose intervention has
        // disciplines 3 and 5 is kept once; one whose intervention has only discipline 5 is
        // dropped; one mapped with a null intervention is kept. An intervention with no discipline
        // rows has a non-null id and a null DISC.disciplineid, so its goal is dropped.
        IQuery query = _db.createQuery(SELECT_GOALS + " WHERE PCM.admissionId = " + ADMISSION_ID_PARAM +
                " AND (DISC.disciplineid = @discid OR PCM.pointCareInterventionId IS NULL)");
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        query.addParameter("@discid", disciplineId);
        return fillListFromCursor(_db.execQuery(query), csvId);
    }

    public List<PatientCarePlanGoals> loadGoalsByAdmissionId(int csvId, int admissionId)
    {
        // No discipline filter, so every goal mapped to the admission is returned.
        IQuery query = _db.createQuery(SELECT_GOALS + " WHERE PCM.admissionId = " + ADMISSION_ID_PARAM);
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        return fillListFromCursor(_db.execQuery(query), csvId);
    }

    public void saveLW(PatientCarePlanGoals lw)
    {
        // Unlike the documentation save, there is no null check here, so lw must not be null.
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("@goalid", lw.getGoalId());
        fields.put("@pointCareGoalId", lw.getPointCareGoalId());
        fields.put("@patientsetid", lw.getPatientSetId());
        fields.put("@description", lw.getDescription());
        fields.put("@transactiondate", lw.getTransactionDate());
        fields.put("@transtype", lw.getTransType());
        fields.put("@templategoalsetid", lw.getTemplateGoalSetId());
        fields.put("@processid", lw.getProcessId());
        fields.put("@status", lw.getStatus());
        fields.put("@synced", lw.getSynced());
        switch (lw.getLWState())
        {
            case CHANGED:
                fields.put("@ROWID", lw.getRowId());
                updateRow(_db, UPDATE, fields);
                break;
            case NEW:
                lw.setRowId(insertRow(_db, INSERT, fields));
                break;
            case DELETED:
                // Deleting a goal also deletes its documentation for every visit, matched by
                // pointCareGoalId.
                deleteRow(_db, lw.getRowId(), TABLE);
                PatientCarePlanGoalsDocumentationQuery.deleteByPointCareGoalId(lw.getPointCareGoalId(), _db);
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /** Saves each goal with its documentation; deleted goals leave the list, deleted documentation its goal. */
    public void saveLWList(List<PatientCarePlanGoals> lwList)
    {
        // Deleted goals are collected and removed after the loop, because removing them from
        // lwList inside a for-each would throw ConcurrentModificationException.
        List<PatientCarePlanGoals> deleted = new ArrayList<>();
        for (PatientCarePlanGoals goal : lwList)
        {
            if (goal.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(goal);
            else
            {
                // The state is read before saving because saveLW resets it to UNCHANGED; a check
                // made afterwards would never see DELETED.
                boolean documentationDeleted = goal.getGoalDocumentation() != null
                        && goal.getGoalDocumentation().getLWState() == LWBase.LWStates.DELETED;
                // The documentation is saved before the goal; a goal without documentation passes
                // null, which that saveLW ignores.
                PatientCarePlanGoalsDocumentationQuery.saveLW(_db, goal.getGoalDocumentation());
                if (documentationDeleted)
                    goal.setGoalDocumentation(null);
            }
            // A deleted goal skips the documentation save above, and its saveLW removes all its
            // documentation rows by pointCareGoalId.
            saveLW(goal);
        }
        // After the call the list holds only the goals that were not deleted, each now UNCHANGED.
        lwList.removeAll(deleted);
    }

    public void updateTransactionDateTime(int admissionId, HDateTime dateTime)
    {
        IQuery query = _db.createQuery(UPDATE_TRANSACTION_DATE_TIME);
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        query.addParameter("@transactiondate", dateTime);
        _db.execNonQuery(query);
    }
}
