/*
 * Reads and writes an episode's patient supply rows, each joined to its catalog supply and supply
 * type. A row with SupplyTypeID 0 serves as the episode's "no supplies" record, either new-style
 * (NewSupply 'Y') or old-style (any other value, or NULL). runLoadNoSuppliesNew,
 * deletePatientSuppliesNewSupply and activateNoSuppliesRecord all use this same split. The static
 * writers take an IDatabase argument, so they work without a query object.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientSuppliesJoined;
import java.util.ArrayList;
import java.util.List;

public final class PatientSuppliesJoinedQuery extends BaseQuery
{
    /**
     * Both joins are LEFT JOINs, so a supply row with no match in Supplies or SupplyTypes still
     * loads, with its S_ and ST_ columns NULL.
     */
    public static final String SelectPatientSuppliesJoined = "SELECT PS.ROWID AS ROWID, PS.csvid AS csvid, PS.DCDate AS DCDate, PS.epiid AS epiid, PS.NewSupply AS NewSupply, PS.orderid AS orderid, PS.ProcessID AS ProcessID, PS.QuantityDelivered AS QuantityDelivered, PS.QuantityUsed AS QuantityUsed, PS.SupplyID AS SupplyID, PS.SupplyTypeID AS SupplyTypeID, PS.transtype AS transtype, PS.UnlistedSupplies AS UnlistedSupplies, PS.VisitStatus AS VisitStatus, PS.VoidDate AS VoidDate, S.SupplyID AS S_SupplyID, S.Description AS S_Description, ST.SupplyTypeID AS ST_SupplyTypeID, ST.Description AS ST_Description FROM PatientSupplies AS PS LEFT JOIN Supplies AS S ON S.SupplyID = PS.SupplyID LEFT JOIN SupplyTypes AS ST ON ST.SupplyTypeID = PS.SupplyTypeID ";

    public PatientSuppliesJoinedQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientSuppliesJoined fillFromCursor(IQueryResult qr)
    {
        PatientSuppliesJoined lw = new PatientSuppliesJoined(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getDateTimeAt("DCDate"),
            qr.getIntAt("epiid"),
            qr.getCharAt("NewSupply"),
            qr.getStringAt("orderid"),
            qr.getIntAt("ProcessID"),
            qr.getIntAt("QuantityDelivered"),
            qr.getIntAt("QuantityUsed"),
            qr.getIntAt("SupplyID"),
            qr.getIntAt("SupplyTypeID"),
            qr.getCharAt("transtype"),
            qr.getStringAt("UnlistedSupplies"),
            qr.getCharAt("VisitStatus"),
            qr.getDateTimeAt("VoidDate"),
            qr.getIntAt("S_SupplyID"),
            qr.getStringAt("S_Description"),
            qr.getIntAt("ST_SupplyTypeID"),
            qr.getStringAt("ST_Description"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientSuppliesJoined> fillListFromCursor(IQueryResult qr)
    {
        List<PatientSuppliesJoined> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The episode's "no supplies" record (supply type 0), new-style or old-style, or null. */
    public PatientSuppliesJoined runLoadNoSuppliesNew(int epiid, boolean newSupply)
    {
        // The boolean chooses the style test: true matches only 'Y', and false matches any other
        // value, with a NULL NewSupply counting as 'N'. Only the first row found is read.
        IQuery query = _db.createQuery(SelectPatientSuppliesJoined + " WHERE PS.epiid = @epiid AND PS.SupplyTypeID = 0 AND "
            + (newSupply ? "PS.NewSupply = 'Y'" : "COALESCE(PS.NewSupply, 'N') <> 'Y'"));
        query.addParameter("@epiid", epiid);
        IQueryResult qr = _db.execSingleResult(query);
        PatientSuppliesJoined lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The episode's supplies of the catalog (those that join a supply), but those deleted on the device. */
    public List<PatientSuppliesJoined> loadCatalogSuppliesByEpiid(int epiid)
    {
        // S.SupplyID IS NOT NULL keeps only rows whose SupplyID found a catalog entry; COALESCE
        // keeps rows whose transtype is NULL.
        IQuery query = _db.createQuery(SelectPatientSuppliesJoined + " WHERE PS.epiid = @epiid AND S.SupplyID IS NOT NULL AND COALESCE(PS.transtype, '') <> 'D'");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** Voids (or, with a null date, reactivates) the supplies recorded in the visit. */
    public static void updatePatientSupply(IDatabase db, int csvid, HDateTime voidDate, char transtype, int processId, String orderId)
    {
        // This changes every supply row of the visit that has that process id, not a single row.
        IQuery query = db.createQuery("UPDATE PatientSupplies SET VoidDate = @voidDate, transtype = @transtype, orderid = @orderid"
            + " WHERE csvid = @csvid AND ProcessID = @processId");
        query.addParameter("@voidDate", voidDate);
        // The char is bound as a one-character string.
        query.addParameter("@transtype", String.valueOf(transtype));
        query.addParameter("@orderid", orderId);
        query.addParameter("@csvid", csvid);
        query.addParameter("@processId", processId);
        db.execNonQuery(query);
    }

    /** Removes the episode's "no supplies" record of the given style. */
    public static void deletePatientSuppliesNewSupply(IDatabase db, int epiid, boolean newSupply)
    {
        // Uses the same style split as runLoadNoSuppliesNew, so with false every old-style row of
        // the episode, including any with a NULL NewSupply, is removed.
        IQuery query = db.createQuery("DELETE FROM PatientSupplies WHERE epiid = @epiid AND SupplyTypeID = 0 AND "
            + (newSupply ? "NewSupply = 'Y'" : "COALESCE(NewSupply, 'N') <> 'Y'"));
        query.addParameter("@epiid", epiid);
        db.execNonQuery(query);
    }

    /** Records that the patient has no supplies: the episode's "no supplies" record, added once. */
    public static void activateNoSuppliesRecord(IDatabase db, int epiid, int csvid, char transtype, Character visitStatus, String orderId)
    {
        // Removing any earlier new-style record first means repeated calls leave one such row, not
        // several; old-style records are not touched.
        deletePatientSuppliesNewSupply(db, epiid, true);
        // ProcessID, both quantities, SupplyID and SupplyTypeID are all written as 0, and
        // SupplyTypeID 0 with NewSupply 'Y' is what runLoadNoSuppliesNew(epiid, true) then finds.
        IQuery query = db.createQuery("INSERT INTO PatientSupplies (csvid, epiid, NewSupply, orderid, ProcessID, QuantityDelivered, QuantityUsed,"
            + " SupplyID, SupplyTypeID, transtype, VisitStatus) VALUES (@csvid, @epiid, 'Y', @orderid, 0, 0, 0, 0, 0, @transtype, @visitStatus)");
        query.addParameter("@csvid", csvid);
        query.addParameter("@epiid", epiid);
        query.addParameter("@orderid", orderId);
        query.addParameter("@transtype", String.valueOf(transtype));
        // A null visit status is stored as NULL; String.valueOf on a null Character would give the
        // text "null".
        query.addParameter("@visitStatus", visitStatus == null ? null : String.valueOf(visitStatus));
        db.execNonQuery(query);
    }
}
