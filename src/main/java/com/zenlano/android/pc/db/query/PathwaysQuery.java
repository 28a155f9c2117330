/*
 * Resolves pathway data. getPathwayID maps a service code and a service line to a pathway id
 * through the Pathways table, and getPathway returns the PatientPathways row for that id with the
 * highest ROWID. Both run on the BaseQuery database (_db), and rows found are mapped by
 * fillFromCursor and marked UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientPathways;
import java.util.ArrayList;
import java.util.List;

public final class PathwaysQuery extends BaseQuery
{
    /**
     * Columns carry the PP. prefix and are aliased back to bare names, which is what
     * fillFromCursor reads.
     */
    public static final String SelectPatientPathways = "SELECT PP.ROWID AS ROWID,PP.csvid AS csvid,PP.PathwayID AS PathwayID,PP.VisitStatus AS VisitStatus,PP.ProcessID AS ProcessID,PP.epiid AS epiid,PP.cevid AS cevid,PP.discipline AS discipline,PP.scid AS scid,PP.formid AS formid,PP.transtype AS transtype FROM PatientPathways AS PP ";

    public PathwaysQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientPathways fillFromCursor(IQueryResult qr)
    {
        PatientPathways lw = new PatientPathways(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getIntAt("PathwayID"),
            qr.getCharAt("VisitStatus"),
            qr.getIntAt("ProcessID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("cevid"),
            qr.getStringAt("discipline"),
            qr.getIntAt("scid"),
            qr.getIntAt("formid"),
            qr.getCharAt("transtype"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientPathways> fillListFromCursor(IQueryResult qr)
    {
        List<PatientPathways> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The pathway of the service code on the service line, or 0. */
    public int getPathwayID(int serviceCodeId, int serviceLineId)
    {
        // Only active Pathways rows are considered, and both ids must match.
        IQuery query = _db.createQuery("SELECT PathwayID FROM Pathways WHERE scid = @scid AND ServiceLineID = @slid AND active = 'Y'");
        query.addParameter("@scid", serviceCodeId);
        query.addParameter("@slid", serviceLineId);
        Integer id = _db.execIntScalar(query);
        // A null scalar, meaning no matching row, becomes 0, which callers receive as "no
        // pathway".
        return id == null ? 0 : id;
    }

    /**
     * The patient's row of the pathway; a row with no values (null PathwayID) when the patient
     * has none.
     */
    public PatientPathways getPathway(int pathwayId)
    {
        // Sorting by ROWID DESC puts the row with the highest ROWID first, so execSingleResult
        // yields that row when a pathway has several.
        IQuery query = _db.createQuery(SelectPatientPathways + " WHERE PP.PathwayID = @pathwayId ORDER BY PP.ROWID DESC");
        query.addParameter("@pathwayId", pathwayId);
        IQueryResult qr = _db.execSingleResult(query);
        // With no row, a newly constructed object is returned instead of null. It is not passed
        // through fillFromCursor, so this code does not mark it UNCHANGED.
        PatientPathways lw = qr.hasRows() ? fillFromCursor(qr) : new PatientPathways();
        qr.close();
        return lw;
    }
}
