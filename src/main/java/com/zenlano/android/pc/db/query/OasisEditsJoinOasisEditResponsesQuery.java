/*
 * Loads OASIS edits per visit, with or without their responses, and purges edits marked deleted.
 * Both load methods produce OasisEditsJoinOasisEditResponses objects through fillFromCursor, which
 * reads the same ten aliases whichever SELECT produced the rows. Rows with deleted = 'Y' are
 * hidden from the loads and removed from both tables by deleteSoftDeleted.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OasisEditsJoinOasisEditResponses;
import java.util.ArrayList;
import java.util.List;

public final class OasisEditsJoinOasisEditResponsesQuery extends BaseQuery
{
    /**
     * The LEFT JOIN keeps edits that have no responses, with EditText and Response null. An edit
     * with three responses gives three rows, each repeating the edit's columns.
     */
    public static final String SelectOasisEditsJoinOasisEditResponses = "SELECT OE.ROWID AS ROWID, OE.epiid AS epiid, OE.csvid AS csvid, OE.PatientFName AS PatientFName, OE.PatientLName AS PatientLName, OE.ServiceCode AS ServiceCode, OE.VisitDate AS VisitDate, OE.Completed AS Completed, OER.EditText AS EditText, OER.Response AS Response FROM OasisEdits AS OE LEFT JOIN OasisEditResponses AS OER ON OER.csvid = OE.csvid ";

    public OasisEditsJoinOasisEditResponsesQuery(IDatabase db)
    {
        super(db);
    }

    public static OasisEditsJoinOasisEditResponses fillFromCursor(IQueryResult qr)
    {
        OasisEditsJoinOasisEditResponses lw = new OasisEditsJoinOasisEditResponses(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getStringAt("PatientFName"),
            qr.getStringAt("PatientLName"),
            qr.getStringAt("ServiceCode"),
            qr.getDateTimeAt("VisitDate"),
            qr.getIntAt("Completed"),
            qr.getStringAt("EditText"),
            qr.getStringAt("Response"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OasisEditsJoinOasisEditResponses> fillListFromCursor(IQueryResult qr)
    {
        // Presized to the row count; the result is closed once every row is read.
        List<OasisEditsJoinOasisEditResponses> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<OasisEditsJoinOasisEditResponses> loadByEpiid(int epiid)
    {
        // COALESCE counts a null deleted as 'N', so only rows flagged 'Y' are hidden; rows come
        // back oldest visit first.
        IQuery query = _db.createQuery(SelectOasisEditsJoinOasisEditResponses + " WHERE OE.epiid = @epiid AND COALESCE(OE.deleted, 'N') <> 'Y' ORDER BY OE.VisitDate");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** One row per visit with OASIS edits, responses left out. */
    public List<OasisEditsJoinOasisEditResponses> getAllDistinctOasisEdits()
    {
        // NULL AS EditText and NULL AS Response keep the column set fillFromCursor expects, so no
        // separate reader is needed. Leaving out the join keeps each edit to a single row.
        IQuery query = _db.createQuery("SELECT OE.ROWID AS ROWID, OE.epiid AS epiid, OE.csvid AS csvid, OE.PatientFName AS PatientFName, "
            + "OE.PatientLName AS PatientLName, OE.ServiceCode AS ServiceCode, OE.VisitDate AS VisitDate, OE.Completed AS Completed, "
            + "NULL AS EditText, NULL AS Response FROM OasisEdits AS OE WHERE COALESCE(OE.deleted, 'N') <> 'Y' ORDER BY OE.VisitDate");
        return fillListFromCursor(_db.execQuery(query));
    }

    /** Removes the edits that were marked deleted and their responses. */
    public void deleteSoftDeleted()
    {
        // Responses are deleted first because their subquery finds edits by the deleted flag.
        // Deleting the edits first would leave that subquery empty and the responses in place.
        _db.execNonQuery(_db.createQuery("DELETE FROM OasisEditResponses WHERE csvid IN (SELECT csvid FROM OasisEdits WHERE deleted = 'Y')"));
        _db.execNonQuery(_db.createQuery("DELETE FROM OasisEdits WHERE deleted = 'Y'"));
    }
}
