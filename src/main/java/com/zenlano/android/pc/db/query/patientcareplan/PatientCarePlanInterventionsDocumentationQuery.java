/*
 * Reads and writes PatientCarePlanInterventionsDocumentation rows, which record what a visit
 * (csvid) documented for a care-plan intervention; one intervention and visit can have several
 * rows. The loader, saveLW, saveLWList and the delete are static and take the database as an
 * argument. updateCompletionDateTime uses the constructor's database. saveLW maps the LW state to
 * an insert, an update or a delete and then marks the object unchanged.
 * wasSingleInterventionProvidedPerVisit counts the visit's rows that are marked as provided.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventionsDocumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a visit documented of a care-plan intervention (PatientCarePlanInterventionsDocumentation).
 */
public final class PatientCarePlanInterventionsDocumentationQuery extends BaseQuery
{
    /**
     * The table name that deleteRow uses when it removes a row by its ROWID.
     */
    private static final String TABLE = "PatientCarePlanInterventionsDocumentation";
    /**
     * Unlike the goal documentation select, every matching row is read, not just the first.
     */
    private static final String SELECT_BY_INTERVENTION_AND_VISIT =
            "SELECT ROWID, agid, completiontime, csvid, response, disciplineid, pointCareInterventionId, wasprovided, transtype " +
            "FROM PatientCarePlanInterventionsDocumentation WHERE pointCareInterventionId = @pointCareInterventionId AND csvid = @csvid";
    private static final String INSERT =
            "INSERT INTO PatientCarePlanInterventionsDocumentation (agid, completiontime, csvid, response, disciplineid, pointCareInterventionId, wasprovided, transtype) " +
            "VALUES (@agid, @completiontime, @csvid, @response, @disciplineid, @pointCareInterventionId, @wasprovided, @transtype)";
    private static final String UPDATE =
            "UPDATE PatientCarePlanInterventionsDocumentation SET agid=@agid, completiontime=@completiontime, csvid=@csvid, response=@response, " +
            "disciplineid=@disciplineid, pointCareInterventionId=@pointCareInterventionId, wasprovided=@wasprovided, transtype=@transtype WHERE ROWID=@ROWID";
    private static final String DELETE_BY_INTERVENTION =
            "DELETE FROM PatientCarePlanInterventionsDocumentation WHERE pointCareInterventionId = @pointCareInterventionId";
    /**
     * The subquery limits the update to interventions mapped to the admission, so rows of the same
     * visit that belong to other admissions keep their time.
     */
    private static final String UPDATE_COMPLETION_DATE_TIME =
            "UPDATE PatientCarePlanInterventionsDocumentation SET completiontime = @completiontime WHERE csvid = @csvid " +
            "AND pointCareInterventionId IN (SELECT pointCareInterventionId FROM PatientCarePlanMapping WHERE admissionId = @admissionId)";
    /**
     * Only the exact value 'Y' counts; any other wasprovided value, including null, is not
     * counted.
     */
    private static final String COUNT_PROVIDED_FOR_VISIT =
            "SELECT COUNT(*) FROM PatientCarePlanInterventionsDocumentation WHERE csvid = @csvid AND wasprovided = 'Y'";

    public PatientCarePlanInterventionsDocumentationQuery(IDatabase db)
    {
        super(db);
    }

    private static PatientCarePlanInterventionsDocumentation fillFromCursor(IQueryResult qr)
    {
        // The arguments follow the constructor's order and must match the aliases in the select
        // text.
        PatientCarePlanInterventionsDocumentation lw = new PatientCarePlanInterventionsDocumentation(
                qr.getLongAt("ROWID"), qr.getIntAt("agid"), qr.getDateTimeAt("completiontime"), qr.getIntAt("csvid"),
                qr.getStringAt("response"), qr.getIntAt("disciplineid"), qr.getStringAt("pointCareInterventionId"),
                qr.getCharAt("wasprovided"), qr.getCharAt("transtype"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientCarePlanInterventionsDocumentation> loadByPointCareInterventionIdAndCsvId(
            String pointCareInterventionId, int csvId, IDatabase db)
    {
        IQuery query = db.createQuery(SELECT_BY_INTERVENTION_AND_VISIT);
        query.addParameter("@pointCareInterventionId", pointCareInterventionId);
        query.addParameter("@csvid", csvId);
        IQueryResult qr = db.execQuery(query);
        List<PatientCarePlanInterventionsDocumentation> list = new ArrayList<>();
        // The finally block closes the cursor even if reading a row throws; no matching rows gives
        // an empty list.
        try
        {
            while (qr.moveNext())
                list.add(fillFromCursor(qr));
        }
        finally
        {
            qr.close();
        }
        return list;
    }

    private static HashMap<String, Object> getSchemaFieldsFromLW(PatientCarePlanInterventionsDocumentation lw)
    {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("@agid", lw.getAgId());
        fields.put("@completiontime", lw.getCompletionTime());
        fields.put("@csvid", lw.getCsvId());
        fields.put("@response", lw.getResponse());
        fields.put("@disciplineid", lw.getDisciplineId());
        fields.put("@pointCareInterventionId", lw.getPointCareInterventionId());
        fields.put("@wasprovided", lw.getWasProvided());
        fields.put("@transtype", lw.getTransType());
        return fields;
    }

    public static void saveLW(IDatabase db, PatientCarePlanInterventionsDocumentation lw)
    {
        // There is no null check, so lw must not be null; an UNCHANGED object matches no case and
        // writes nothing.
        switch (lw.getLWState())
        {
            case CHANGED:
                // The map is built only in the branches that bind fields, since a delete needs
                // just the ROWID.
                HashMap<String, Object> fields = getSchemaFieldsFromLW(lw);
                fields.put("@ROWID", lw.getRowId());
                updateRow(db, UPDATE, fields);
                break;
            case NEW:
                // Keeps the new row id so that a later CHANGED or DELETED save targets this row.
                lw.setRowId(insertRow(db, INSERT, getSchemaFieldsFromLW(lw)));
                break;
            case DELETED:
                deleteRow(db, lw.getRowId(), TABLE);
                break;
        }
        // After any branch the object reads UNCHANGED, so saving it again writes nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<PatientCarePlanInterventionsDocumentation> list)
    {
        // A null list is a no-op, but a null element in it would still reach saveLW.
        if (list == null)
            return;
        for (PatientCarePlanInterventionsDocumentation lw : list)
            saveLW(db, lw);
    }

    public static void deleteByPointCareInterventionId(String pointCareInterventionId, IDatabase db)
    {
        // Removes the intervention's documentation for every visit.
        IQuery query = db.createQuery(DELETE_BY_INTERVENTION);
        query.addParameter("@pointCareInterventionId", pointCareInterventionId);
        db.execNonQuery(query);
    }

    public void updateCompletionDateTime(int admissionId, int csvId, HDateTime dateTime)
    {
        IQuery query = _db.createQuery(UPDATE_COMPLETION_DATE_TIME);
        query.addParameter("@admissionId", admissionId);
        query.addParameter("@csvid", csvId);
        query.addParameter("@completiontime", dateTime);
        _db.execNonQuery(query);
    }

    /** Whether the visit documented at least one intervention as provided. */
    public boolean wasSingleInterventionProvidedPerVisit(int csvId, IDatabase db)
    {
        // Runs on the db argument rather than the constructor's database; a count of 0 or a null
        // scalar gives false, and one or more provided rows gives true.
        IQuery query = db.createQuery(COUNT_PROVIDED_FOR_VISIT);
        query.addParameter("@csvid", csvId);
        Integer count = db.execIntScalar(query);
        return count != null && count > 0;
    }
}
