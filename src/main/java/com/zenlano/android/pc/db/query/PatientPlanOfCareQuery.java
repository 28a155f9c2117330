/*
 * Loads an episode's plan-of-care rows into PatientPlanOfCare objects, either as the intervention
 * rows or the goal rows of one pathway, or as the goals of every pathway. Each loader appends its
 * WHERE clause to SelectPatientPlanOfCare and hands the result to fillListFromCursor, which builds
 * the list and closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientPlanOfCare;
import java.util.ArrayList;
import java.util.List;

public final class PatientPlanOfCareQuery extends BaseQuery
{
    /**
     * ROWID is aliased PPOC_ROWID, the name fillFromCursor reads; the loaders' WHERE clauses use
     * bare column names, which resolve against the PPOC table.
     */
    public static final String SelectPatientPlanOfCare = "SELECT ROWID AS PPOC_ROWID,carecategoryid AS carecategoryid,csvid AS csvid,epiid AS epiid,formid AS formid,goalid AS goalid,interventionid AS interventionid,ndpid AS ndpid,pathwayid AS pathwayid,pocdetailid AS pocdetailid,sequence AS sequence,transtype AS transtype,Description AS Description FROM PatientPlanOfCare AS PPOC ";

    public PatientPlanOfCareQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientPlanOfCare fillFromCursor(IQueryResult qr)
    {
        PatientPlanOfCare lw = new PatientPlanOfCare(
            qr.getIntAt("PPOC_ROWID"),
            qr.getIntAt("carecategoryid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("epiid"),
            qr.getIntAt("formid"),
            qr.getIntAt("goalid"),
            qr.getIntAt("interventionid"),
            qr.getIntAt("ndpid"),
            qr.getIntAt("pathwayid"),
            qr.getIntAt("pocdetailid"),
            qr.getIntAt("sequence"),
            qr.getCharAt("transtype"),
            qr.getStringAt("Description"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientPlanOfCare> fillListFromCursor(IQueryResult qr)
    {
        List<PatientPlanOfCare> list = new ArrayList<>(qr.getRowCount());
        // Starts from the result's current position and closes the result when done; no rows gives
        // an empty list.
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientPlanOfCare> loadInterventionsBy(int epiid, int pathwayid)
    {
        // Only rows that carry an intervention are returned; rows with a NULL transtype fail the
        // <> 'D' test and are left out too. ORDER BY sequence keeps the plan's order.
        IQuery query = _db.createQuery(SelectPatientPlanOfCare + " WHERE epiid = @epiid AND pathwayid = @pathwayid AND interventionid IS NOT NULL AND transtype <> 'D' ORDER BY sequence");
        query.addParameter("@epiid", epiid);
        query.addParameter("@pathwayid", pathwayid);
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<PatientPlanOfCare> loadGoalsBy(int epiid, int pathwayid)
    {
        IQuery query = _db.createQuery(SelectPatientPlanOfCare + " WHERE epiid = @epiid AND pathwayid = @pathwayid AND goalid IS NOT NULL AND transtype <> 'D' ORDER BY sequence");
        query.addParameter("@epiid", epiid);
        query.addParameter("@pathwayid", pathwayid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The episode's goals of every pathway, in plan order. */
    public List<PatientPlanOfCare> loadGoalsByEpiid(int epiid)
    {
        // goalid > 0 drops rows whose goal is NULL or 0, and COALESCE turns a NULL transtype into
        // '' so such rows stay, unlike in loadGoalsBy.
        IQuery query = _db.createQuery(SelectPatientPlanOfCare + " WHERE epiid = @epiid AND goalid > 0 AND COALESCE(transtype, '') <> 'D' ORDER BY sequence");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
