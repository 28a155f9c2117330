/*
 * Loads patient pathway rows into PatientPathways objects and answers lookups about a visit's
 * pathways. Each query appends a WHERE clause to SelectPatientPathways, binds named @ parameters
 * and runs through the inherited _db. fillListFromCursor turns a result into a list and closes it,
 * while the single-row lookups read the first row and close the result themselves.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientPathways;
import java.util.ArrayList;
import java.util.List;

public final class PatientPathwaysQuery extends BaseQuery
{
    public static final String SelectPatientPathways = "SELECT PP.ROWID AS ROWID,PP.csvid AS csvid,PP.PathwayID AS PathwayID,PP.VisitStatus AS VisitStatus,PP.ProcessID AS ProcessID,PP.epiid AS epiid,PP.cevid AS cevid,PP.discipline AS discipline,PP.scid AS scid,PP.formid AS formid,PP.transtype AS transtype FROM PatientPathways AS PP ";

    public PatientPathwaysQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * Reads the row the result currently stands on and never moves it. Marking the object
     * UNCHANGED means it reads as matching its stored row until it is edited.
     */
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
        // Reads forward from the current position, so an empty result gives an empty list. The
        // result is closed after the loop, so callers must not touch it again, and getRowCount
        // only sizes the list.
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientPathways> loadByNewOrderDetailLWOrderID(String orderid)
    {
        // A pathway matches when its cevid is any csvid that NewOrders lists for the order, so an
        // order with no NewOrders rows gives an empty list.
        IQuery query = _db.createQuery(SelectPatientPathways + " WHERE PP.cevid IN (SELECT csvid FROM NewOrders WHERE orderid = @orderid)");
        query.addParameter("@orderid", orderid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The latest nursing diagnosis pathway of the episode for the discipline, or null. */
    public PatientPathways getCurrentNDPForClient(int epiid, String disciplinecode)
    {
        // Newest means the highest ROWID. A row whose transtype is NULL fails the <> test in SQL,
        // so it is skipped along with the deleted ones.
        IQuery query = _db.createQuery(SelectPatientPathways + " WHERE PP.epiid = @epiid AND PP.discipline = @discipline AND PP.transtype <> 'D' ORDER BY PP.ROWID DESC");
        query.addParameter("@epiid", epiid);
        query.addParameter("@discipline", disciplinecode);
        IQueryResult qr = _db.execSingleResult(query);
        PatientPathways lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** When the pathway of the visit was documented, or null. */
    public HDateTime getEventTime(int csvid, int pathwayId)
    {
        IQuery query = _db.createQuery("SELECT EventTime FROM PatientPathways WHERE csvid = @csvid AND PathwayID = @pathwayId");
        query.addParameter("@csvid", csvid);
        query.addParameter("@pathwayId", pathwayId);
        IQueryResult qr = _db.execSingleResult(query);
        // Only one column is selected, so index 0 is that column; if several rows match, only the
        // first one returned is read.
        HDateTime time = qr.hasRows() ? qr.getDateTimeAt(0) : null;
        qr.close();
        return time;
    }

    /** How many different interventions of the discipline the visit's plan of care holds; -1 when none is planned. */
    public int countNumberOfDistinctInterventions(int csvid, String disciplinecode)
    {
        // DISTINCT counts an intervention once even when several plan rows or pathways hold it:
        // interventions 5, 5 and 7 give 2.
        IQuery query = _db.createQuery("SELECT COUNT(DISTINCT POC.interventionid) FROM PatientPlanOfCare AS POC INNER JOIN PatientPathways AS PP"
            + " ON PP.PathwayID = POC.pathwayid AND PP.epiid = POC.epiid WHERE PP.csvid = @csvid AND PP.discipline = @discipline AND POC.interventionid IS NOT NULL");
        query.addParameter("@csvid", csvid);
        query.addParameter("@discipline", disciplinecode);
        Integer count = _db.execIntScalar(query);
        // A null result and a count of 0 both become -1.
        return count == null || count == 0 ? -1 : count;
    }
}
