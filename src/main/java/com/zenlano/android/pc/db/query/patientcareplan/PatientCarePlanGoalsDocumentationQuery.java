/*
 * Reads and writes the PatientCarePlanGoalsDocumentation rows, each recording what one visit
 * (csvid) documented for one care-plan goal. The static loader and saveLW take the database as an
 * argument, so PatientCarePlanGoalsQuery calls them with its own database when it attaches
 * documentation to goals and when it saves them. saveLW decides between insert, update and delete
 * from the object's LW state and then resets that state. deleteByPointCareGoalId clears a goal's
 * rows across all visits. updateCompletionDateTime uses the database given to the constructor.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoalsDocumentation;

import java.util.HashMap;

/**
 * What a visit documented of a care-plan goal (PatientCarePlanGoalsDocumentation).
 */
public final class PatientCarePlanGoalsDocumentationQuery extends BaseQuery
{
    /**
     * The table name that deleteRow uses when it removes a row by its ROWID.
     */
    private static final String TABLE = "PatientCarePlanGoalsDocumentation";
    private static final String SELECT_BY_GOAL_AND_VISIT =
            "SELECT ROWID, agid, completiontime, csvid, pointCareGoalId, statusreason, transtype " +
            "FROM PatientCarePlanGoalsDocumentation WHERE pointCareGoalId = @pointCareGoalId AND csvid = @csvid";
    private static final String INSERT =
            "INSERT INTO PatientCarePlanGoalsDocumentation (agid, completiontime, csvid, pointCareGoalId, statusreason, transtype) " +
            "VALUES (@agid, @completiontime, @csvid, @pointCareGoalId, @statusreason, @transtype)";
    private static final String UPDATE =
            "UPDATE PatientCarePlanGoalsDocumentation SET agid=@agid, completiontime=@completiontime, csvid=@csvid, " +
            "pointCareGoalId=@pointCareGoalId, statusreason=@statusreason, transtype=@transtype WHERE ROWID=@ROWID";
    private static final String DELETE_BY_GOAL =
            "DELETE FROM PatientCarePlanGoalsDocumentation WHERE pointCareGoalId = @pointCareGoalId";
    /**
     * The subquery limits the update to goals mapped to the admission in PatientCarePlanMapping,
     * so rows of the same visit that belong to other admissions keep their time.
     */
    private static final String UPDATE_COMPLETION_DATE_TIME =
            "UPDATE PatientCarePlanGoalsDocumentation SET completiontime = @completiontime WHERE csvid = @csvid " +
            "AND pointCareGoalId IN (SELECT pointCareGoalId FROM PatientCarePlanMapping WHERE admissionId = @admissionId)";

    public PatientCarePlanGoalsDocumentationQuery(IDatabase db)
    {
        super(db);
    }

    /** The visit's documentation of the goal, or null when the visit has none. */
    public static PatientCarePlanGoalsDocumentation loadByPointCareGoalIdAndCsvId(String pointCareGoalId, int csvId, IDatabase db)
    {
        IQuery query = db.createQuery(SELECT_BY_GOAL_AND_VISIT);
        query.addParameter("@pointCareGoalId", pointCareGoalId);
        query.addParameter("@csvid", csvId);
        IQueryResult qr = db.execQuery(query);
        try
        {
            // A visit with no row for the goal yields null; the finally block closes the cursor on
            // both return paths.
            if (!qr.moveNext())
                return null;
            // Only the first matching row is read, so if more than one matches, the rest are
            // ignored.
            PatientCarePlanGoalsDocumentation lw = new PatientCarePlanGoalsDocumentation(qr.getLongAt("ROWID"),
                    qr.getIntAt("agid"), qr.getDateTimeAt("completiontime"), qr.getIntAt("csvid"),
                    qr.getStringAt("pointCareGoalId"), qr.getStringAt("statusreason"), qr.getCharAt("transtype"));
            lw.setLWState(LWBase.LWStates.UNCHANGED);
            return lw;
        }
        finally
        {
            qr.close();
        }
    }

    public static void saveLW(IDatabase db, PatientCarePlanGoalsDocumentation lw)
    {
        // A null argument is a no-op, so callers can pass a goal's documentation without checking
        // it first.
        if (lw == null)
            return;
        // The field map is built for every state, though a delete uses only the ROWID.
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("@agid", lw.getAgId());
        fields.put("@completiontime", lw.getCompletionTime());
        fields.put("@csvid", lw.getCsvId());
        fields.put("@pointCareGoalId", lw.getPointCareGoalId());
        fields.put("@statusreason", lw.getStatusReason());
        fields.put("@transtype", lw.getTransType());
        switch (lw.getLWState())
        {
            case CHANGED:
                // Only UPDATE has a @ROWID in its WHERE clause; INSERT does not use it.
                fields.put("@ROWID", lw.getRowId());
                updateRow(db, UPDATE, fields);
                break;
            case NEW:
                // Keeps the new row id so that a later CHANGED or DELETED save targets this row.
                lw.setRowId(insertRow(db, INSERT, fields));
                break;
            case DELETED:
                deleteRow(db, lw.getRowId(), TABLE);
                break;
        }
        // After any branch the object reads UNCHANGED, so a second call writes nothing; an
        // UNCHANGED object matches no case and also writes nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void deleteByPointCareGoalId(String pointCareGoalId, IDatabase db)
    {
        IQuery query = db.createQuery(DELETE_BY_GOAL);
        query.addParameter("@pointCareGoalId", pointCareGoalId);
        // Removes the goal's documentation for every visit, not just one.
        db.execNonQuery(query);
    }

    public void updateCompletionDateTime(int admissionId, int csvId, HDateTime dateTime)
    {
        // Uses the database passed to the constructor, unlike the static methods, which take it as
        // an argument.
        IQuery query = _db.createQuery(UPDATE_COMPLETION_DATE_TIME);
        query.addParameter("@admissionId", admissionId);
        query.addParameter("@csvid", csvId);
        query.addParameter("@completiontime", dateTime);
        _db.execNonQuery(query);
    }
}
