/*
 * Reads and writes rows of the PatientCarePlanProblems table through the database handle passed to
 * BaseQuery. Problems are loaded by admission, optionally narrowed to one discipline, by joining
 * them to the care plan mapping. Each loaded row becomes a problem object marked UNCHANGED. saveLW
 * then picks update, insert or delete from that object's state and resets the state to UNCHANGED.
 * A separate lookup finds which of a set of disciplines have interventions mapped for a patient,
 * binding one named parameter per discipline, and one statement rewrites the transaction date of
 * every problem of an admission.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PatientCarePlanProblemsQuery extends BaseQuery
{
    /**
     * The %s takes a comma-separated list of parameter names, never the ids themselves. DISTINCT
     * returns each matching discipline once, even when several of the patient's interventions
     * share it.
     */
    private static final String INTERVENTIONS_BY_DISCIPLINE = "SELECT DISTINCT d.disciplineid FROM PatientCarePlanMapping m"
        + " INNER JOIN PatientCarePlanInterventionDisciplineMapping d ON d.pointCareInterventionId = m.pointCareInterventionID"
        + " WHERE m.patientId = @patientId AND d.disciplineid IN (%s)";
    private static final String TABLE = "PatientCarePlanProblems";
    private static final String ADMISSION_ID_PARAM = "@admissionId";
    /**
     * Ends with a space so callers can append a WHERE clause. The inner JOIN keeps only problems
     * that have a mapping row, the LEFT JOIN keeps mappings that have no discipline row, and
     * DISTINCT folds the repeats that several mappings of one problem would produce.
     */
    private static final String SELECT_PROBLEMS =
            "SELECT DISTINCT PCP.ROWID, PCP.problemid, PCP.pointCareProblemId, PCP.patientsetid, PCP.description, PCP.transactiondate, "
            + "PCP.transtype, PCP.templateproblemsetid, PCP.status, PCP.synced "
            + "FROM PatientCarePlanProblems PCP JOIN PatientCarePlanMapping PCM ON PCM.pointCareProblemId = PCP.pointCareProblemId "
            + "LEFT JOIN PatientCarePlanInterventionDisciplineMapping DISC ON PCM.pointCareInterventionId = DISC.pointCareInterventionId ";
    private static final String INSERT =
            "INSERT INTO PatientCarePlanProblems (problemid, pointCareProblemId, patientsetid, description, transactiondate, transtype, "
            + "templateproblemsetid, status, synced) VALUES (@problemid, @pointCareProblemId, @patientsetid, @description, "
            + "@transactiondate, @transtype, @templateproblemsetid, @status, @synced)";
    /**
     * Matches on ROWID, so only an object that already carries its row id (loaded, or inserted
     * earlier through saveLW) can be updated.
     */
    private static final String UPDATE =
            "UPDATE PatientCarePlanProblems SET problemid=@problemid, pointCareProblemId=@pointCareProblemId, patientsetid=@patientsetid, "
            + "description=@description, transactiondate=@transactiondate, transtype=@transtype, "
            + "templateproblemsetid=@templateproblemsetid, status=@status, synced=@synced WHERE ROWID=@ROWID";
    /**
     * Rewrites every problem mapped to the admission in one statement; objects already loaded in
     * memory keep their old date.
     */
    private static final String UPDATE_TRANSACTION_DATE_TIME =
            "UPDATE PatientCarePlanProblems SET transactiondate = @transactiondate WHERE pointCareProblemId IN "
            + "(SELECT pointCareProblemId FROM PatientCarePlanMapping WHERE admissionId = @admissionId)";

    public PatientCarePlanProblemsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Whether the patient's care plan has an intervention of the discipline. */
    public boolean doesDisciplineHaveInterventionsForPatient(int patientId, int disciplineId)
    {
        // Wraps the single id in a list so the list query below does the work.
        List<Integer> ids = new ArrayList<>();
        ids.add(disciplineId);
        return doDisciplinesHaveInterventionsForPatient(patientId, ids);
    }

    /** Whether the patient's care plan has an intervention of any of the disciplines. */
    public boolean doDisciplinesHaveInterventionsForPatient(int patientId, List<Integer> disciplineIds)
    {
        // True as soon as at least one of the given disciplines matches; an empty or null list
        // gives false without a query.
        return !getValidDisciplineIdsForPatientInterventions(patientId, disciplineIds).isEmpty();
    }

    /** Those of the disciplines that have an intervention in the patient's care plan. */
    public List<Integer> getValidDisciplineIdsForPatientInterventions(int patientId, List<Integer> disciplineIds)
    {
        List<Integer> result = new ArrayList<>();
        // Returns before any SQL is built, so no statement with an empty IN list is ever run.
        if (disciplineIds == null || disciplineIds.isEmpty())
            return result;
        // For ids [3, 7] the list becomes "@discipline0, @discipline1", so the statement text
        // depends only on how many ids there are, and the values go in as parameters.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < disciplineIds.size(); i++)
            names.append(i == 0 ? "" : ", ").append("@discipline").append(i);
        IQuery query = _db.createQuery(String.format(INTERVENTIONS_BY_DISCIPLINE, names));
        query.addParameter("@patientId", patientId);
        // Parameter names must follow the same index order as the names built above, so each id
        // lands in its own placeholder.
        for (int i = 0; i < disciplineIds.size(); i++)
            query.addParameter("@discipline" + i, disciplineIds.get(i));
        IQueryResult rows = _db.execQuery(query);
        // The finally block closes the result even when reading a row throws.
        try
        {
            while (rows.moveNext())
                result.add(rows.getIntAt(0));
        }
        finally
        {
            rows.close();
        }
        return result;
    }

    /**
     * Reads each column by name, so the order of columns in SELECT_PROBLEMS does not matter here.
     * The method closes the cursor itself, so callers hand it over and must not use it afterwards.
     */
    private static List<PatientCarePlanProblems> fillListFromCursor(IQueryResult qr)
    {
        List<PatientCarePlanProblems> list = new ArrayList<>();
        try
        {
            while (qr.moveNext())
            {
                PatientCarePlanProblems lw = new PatientCarePlanProblems(qr.getLongAt("ROWID"), qr.getIntAt("problemid"),
                        qr.getStringAt("pointCareProblemId"), qr.getIntAt("patientsetid"), qr.getStringAt("description"),
                        qr.getDateTimeAt("transactiondate"), qr.getCharAt("transtype"), qr.getIntAt("templateproblemsetid"),
                        qr.getIntAt("status"), qr.getCharAt("synced"));
                // Marked UNCHANGED so that a saveLW on an object nobody edited writes nothing,
                // because no switch case there matches UNCHANGED.
                lw.setLWState(LWBase.LWStates.UNCHANGED);
                list.add(lw);
            }
        }
        finally
        {
            qr.close();
        }
        return list;
    }

    public List<PatientCarePlanProblems> loadProblemsByAdmissionId(int admissionId)
    {
        // Only the parameter name is joined into the text; the admission id is bound as a value.
        IQuery query = _db.createQuery(SELECT_PROBLEMS + " WHERE PCM.admissionId = " + ADMISSION_ID_PARAM);
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        return fillListFromCursor(_db.execQuery(query));
    }

    public List<PatientCarePlanProblems> loadProblemsByAdmissionIdAndDisciplineId(int admissionId, int disciplineId)
    {
        // Keeps problems whose mapping has no intervention, together with those whose intervention
        // belongs to the discipline; a mapping with an intervention but no discipline row gives a
        // null disciplineid and matches neither test.
        IQuery query = _db.createQuery(SELECT_PROBLEMS + " WHERE PCM.admissionId = " + ADMISSION_ID_PARAM
                + " AND (DISC.disciplineid = @discid OR PCM.pointCareInterventionId IS NULL)");
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        query.addParameter("@discid", disciplineId);
        return fillListFromCursor(_db.execQuery(query));
    }

    /**
     * All nine column values are gathered first because both INSERT and UPDATE use them; the
     * delete needs only the row id. A state other than CHANGED, NEW or DELETED writes nothing.
     */
    public void saveLW(PatientCarePlanProblems lw)
    {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("@problemid", lw.getProblemId());
        fields.put("@pointCareProblemId", lw.getPointCareProblemId());
        fields.put("@patientsetid", lw.getPatientSetId());
        fields.put("@description", lw.getDescription());
        fields.put("@transactiondate", lw.getTransactionDate());
        fields.put("@transtype", lw.getTransType());
        fields.put("@templateproblemsetid", lw.getTemplateProblemSetId());
        fields.put("@status", lw.getStatus());
        fields.put("@synced", lw.getSynced());
        switch (lw.getLWState())
        {
            case CHANGED:
                fields.put("@ROWID", lw.getRowId());
                updateRow(_db, UPDATE, fields);
                break;
            case NEW:
                // The id returned by insertRow is kept on the object, so a later CHANGED save can
                // find the new row by ROWID.
                lw.setRowId(insertRow(_db, INSERT, fields));
                break;
            case DELETED:
                deleteRow(_db, lw.getRowId(), TABLE);
                break;
        }
        // Runs for every state, a deleted object included, so calling saveLW twice does not repeat
        // the write.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /** Saves each problem; deleted problems leave the list. */
    public void saveLWList(List<PatientCarePlanProblems> lwList)
    {
        // Deleted problems are gathered in a second list because removing them inside the for-each
        // would throw ConcurrentModificationException. The state is read before saveLW, since
        // saveLW resets it to UNCHANGED.
        List<PatientCarePlanProblems> deleted = new ArrayList<>();
        for (PatientCarePlanProblems problem : lwList)
        {
            if (problem.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(problem);
            saveLW(problem);
        }
        // removeAll matches by equals, so the list must hold the very objects that were saved.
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
