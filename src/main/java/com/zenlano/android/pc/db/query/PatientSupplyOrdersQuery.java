/*
 * Loads supply requisitions with their package details and writes them back according to each
 * object's state. load runs one query for the orders and then one query per order for its details,
 * binding the effective date that picks the package rates; the three public loaders differ only in
 * the WHERE text and parameters they pass. save walks each requisition and its details through
 * saveOrder and saveDetail, which insert, update or delete by LWState and then set every object to
 * UNCHANGED. The SQL texts and the parameter maps built by orderParameters and detailParameters
 * share placeholder names, so a column added to one must be added to the other.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientSupplyOrderDetails;
import com.zenlano.pc.interfaces.lw.SupplyRequisition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supply requisitions (PatientSupplyOrders) with their vendor and delivery method, and their
 * package details (patientsupplyorderdetails). A detail belongs to the order of the same episode,
 * visit and soid, and of its process id once the server has given both the order's. Rows whose
 * transtype is 'D' are deleted ones waiting to be sent and are not loaded.
 */
public final class PatientSupplyOrdersQuery extends BaseQuery
{
    /**
     * These table names are handed to deleteRow when a never-sent row is removed.
     */
    public static final String ORDERS_TABLE = "PatientSupplyOrders";
    public static final String DETAILS_TABLE = "patientsupplyorderdetails";

    /**
     * Columns that exist in more than one joined table get prefixed aliases (PSO_ROWID, SV_active,
     * SDM_active) so fillFromCursor can tell them apart. The LEFT JOINs keep orders whose vendor
     * or delivery method has no match.
     */
    public static final String SelectOrders = "SELECT PSO.ROWID AS PSO_ROWID, PSO.comments AS comments, PSO.csvid AS csvid, "
        + "PSO.deliverymethodid AS deliverymethodid, PSO.epiid AS epiid, PSO.orderdate AS orderdate, PSO.orderedby AS orderedby, "
        + "PSO.orderedbyname AS orderedbyname, PSO.ponumber AS ponumber, PSO.processid AS processid, PSO.soid AS soid, "
        + "PSO.transtype AS transtype, PSO.vendorid AS vendorid, PSO.VisitStatus AS VisitStatus, SV.active AS SV_active, SV.name AS name, "
        + "SDM.active AS SDM_active, SDM.AllowBranchToClient AS AllowBranchToClient, SDM.AllowVendorToClient AS AllowVendorToClient, "
        + "SDM.description AS description, SDM.shortname AS shortname FROM PatientSupplyOrders AS PSO "
        + "LEFT JOIN SupplyVendors AS SV ON SV.svid = PSO.vendorid LEFT JOIN SupplyDeliveryMethods AS SDM ON SDM.sdmid = PSO.deliverymethodid ";

    public static final String SelectDetails = "SELECT PSOD.ROWID AS PSOD_ROWID, PSOD.csvid AS csvid, PSOD.epiid AS epiid, "
        + "PSOD.packageid AS packageid, PSOD.quantity AS quantity, PSOD.soid AS soid, PSOD.supplyordersprocessid AS supplyordersprocessid, "
        + "PSOD.transtype AS transtype, PSOD.VisitStatus AS VisitStatus, SP.active AS SP_active, SP.AllowAgentToClient AS AllowAgentToClient, "
        + "SP.AllowBranchToClient AS AllowBranchToClient, SP.AllowVendorToAgent AS AllowVendorToAgent, SP.AllowVendorToBranch AS AllowVendorToBranch, "
        + "SP.AllowVendorToClient AS AllowVendorToClient, SP.description AS SP_description, SP.parlevel AS parlevel, SP.spdtid AS spdtid, "
        + "SP.spid AS SP_spid, SP.supplyid AS SP_supplyid, SP.unitsperpackage AS unitsperpackage, S.active AS S_active, "
        + "S.Description AS S_Description, S.formulary AS formulary, S.SupplyTypeID AS S_supplyTypeID, S.vendorid AS vendorid, "
        + "S.vendoritemnumber AS vendoritemnumber, ST.active AS ST_active, ST.Description AS ST_Description, SPDR.active AS SPDR_active, "
        + "SPDR.charge AS charge, SPDR.cost AS cost, SPDR.EffectiveFrom AS EffectiveFrom, SPDR.EffectiveTo AS EffectiveTo, SPDR.spdrid AS spdrid "
        + "FROM patientsupplyorderdetails AS PSOD LEFT JOIN SupplyPackages AS SP ON SP.spid = PSOD.packageid "
        + "LEFT JOIN Supplies AS S ON S.SupplyID = SP.supplyid LEFT JOIN SupplyTypes AS ST ON ST.SupplyTypeID = S.SupplyTypeID "
        + "LEFT JOIN SupplyPackageDetailRates AS SPDR ON SPDR.spid = SP.spid AND (SPDR.EffectiveFrom IS NULL OR SPDR.EffectiveFrom <= @date) "
        + "AND (SPDR.EffectiveTo IS NULL OR SPDR.EffectiveTo >= @date) ";

    /**
     * A String.format template whose %s takes the table alias, so "PSO" gives
     * IFNULL(PSO.transtype, '') <> 'D'. IFNULL makes a NULL transtype count as not deleted, and
     * the spaces around the text let it sit between WHERE and an appended clause.
     */
    private static final String NotDeleted = " IFNULL(%s.transtype, '') <> 'D' ";

    /**
     * Placeholders match the keys of orderParameters one for one.
     */
    private static final String InsertOrder = "INSERT INTO PatientSupplyOrders (comments, csvid, deliverymethodid, epiid, orderdate, "
        + "orderedby, orderedbyname, ponumber, processid, soid, transtype, vendorid, VisitStatus) VALUES (@comments, @csvid, "
        + "@deliverymethodid, @epiid, @orderdate, @orderedby, @orderedbyname, @ponumber, @processid, @soid, @transtype, @vendorid, @VisitStatus)";
    private static final String UpdateOrder = "UPDATE PatientSupplyOrders SET comments = @comments, csvid = @csvid, "
        + "deliverymethodid = @deliverymethodid, epiid = @epiid, orderdate = @orderdate, orderedby = @orderedby, orderedbyname = @orderedbyname, "
        + "ponumber = @ponumber, processid = @processid, soid = @soid, transtype = @transtype, vendorid = @vendorid, VisitStatus = @VisitStatus "
        + "WHERE ROWID = @ROWID";
    private static final String InsertDetail = "INSERT INTO patientsupplyorderdetails (csvid, epiid, packageid, quantity, soid, "
        + "supplyordersprocessid, transtype, VisitStatus) VALUES (@csvid, @epiid, @packageid, @quantity, @soid, @supplyordersprocessid, "
        + "@transtype, @VisitStatus)";
    private static final String UpdateDetail = "UPDATE patientsupplyorderdetails SET csvid = @csvid, epiid = @epiid, packageid = @packageid, "
        + "quantity = @quantity, soid = @soid, supplyordersprocessid = @supplyordersprocessid, transtype = @transtype, "
        + "VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public PatientSupplyOrdersQuery(IDatabase db)
    {
        super(db);
    }

    public static SupplyRequisition fillFromCursor(IQueryResult qr)
    {
        SupplyRequisition lw = new SupplyRequisition(
            qr.getIntAt("PSO_ROWID"),
            qr.getStringAt("comments"),
            qr.getIntAt("csvid"),
            qr.getIntAt("deliverymethodid"),
            qr.getIntAt("epiid"),
            qr.getDateTimeAt("orderdate"),
            qr.getIntAt("orderedby"),
            qr.getStringAt("orderedbyname"),
            qr.getStringAt("ponumber"),
            qr.getIntAt("processid"),
            qr.getIntAt("soid"),
            qr.getCharAt("transtype"),
            qr.getIntAt("vendorid"),
            qr.getCharAt("VisitStatus"),
            qr.getCharAt("SV_active"),
            qr.getStringAt("name"),
            qr.getCharAt("SDM_active"),
            qr.getCharAt("AllowBranchToClient"),
            qr.getCharAt("AllowVendorToClient"),
            qr.getStringAt("description"),
            qr.getStringAt("shortname"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static PatientSupplyOrderDetails fillDetailFromCursor(IQueryResult qr)
    {
        // Arguments are positional and must follow the constructor's order; charge and cost come
        // from the rate in force on the bound date.
        PatientSupplyOrderDetails lw = new PatientSupplyOrderDetails(
            qr.getIntAt("PSOD_ROWID"), qr.getIntAt("csvid"), qr.getIntAt("epiid"), qr.getIntAt("packageid"),
            qr.getIntAt("quantity"), qr.getIntAt("soid"), qr.getIntAt("supplyordersprocessid"), qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"), qr.getCharAt("SP_active"), qr.getCharAt("AllowAgentToClient"),
            qr.getCharAt("AllowBranchToClient"), qr.getCharAt("AllowVendorToAgent"), qr.getCharAt("AllowVendorToBranch"),
            qr.getCharAt("AllowVendorToClient"), qr.getStringAt("SP_description"), qr.getIntAt("parlevel"), qr.getIntAt("spdtid"),
            qr.getIntAt("SP_spid"), qr.getIntAt("SP_supplyid"), qr.getIntAt("unitsperpackage"), qr.getCharAt("S_active"),
            qr.getStringAt("S_Description"), qr.getCharAt("formulary"), qr.getIntAt("S_supplyTypeID"), qr.getIntAt("vendorid"),
            qr.getStringAt("vendoritemnumber"), qr.getCharAt("ST_active"), qr.getStringAt("ST_Description"),
            qr.getCharAt("SPDR_active"), qr.getDoubleAt("charge"), qr.getDoubleAt("cost"), qr.getDateTimeAt("EffectiveFrom"),
            qr.getDateTimeAt("EffectiveTo"), qr.getIntAt("spdrid"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /** The orders of the where clause, each with its details and the package rates in force on the date. */
    private List<SupplyRequisition> load(String where, HashMap<String, Object> parameters, HDateTime effectiveDate)
    {
        // The caller's where text is appended straight after the not-deleted test, so it must
        // begin with " AND". Orders come newest order date first, with soid breaking ties.
        IQuery q = _db.createQuery(SelectOrders + " WHERE " + String.format(NotDeleted, "PSO") + where + " ORDER BY PSO.orderdate DESC, PSO.soid");
        // Each map key is a placeholder name used in the where text.
        for (String name : parameters.keySet())
            q.addParameter(name, parameters.get(name));
        List<SupplyRequisition> orders = new ArrayList<>();
        IQueryResult qr = _db.execQuery(q);
        while (qr.moveNext())
            orders.add(fillFromCursor(qr));
        // The orders cursor is closed before any detail query runs, so only one result is open at
        // a time.
        qr.close();

        for (SupplyRequisition order : orders)
        {
            // IFNULL(..., 0) on both sides makes NULL and 0 match, so an order with a NULL csvid
            // takes details whose csvid is NULL or 0; the process id is matched the same way.
            // ORDER BY ROWID keeps the details in the order they were inserted.
            IQuery d = _db.createQuery(SelectDetails + " WHERE " + String.format(NotDeleted, "PSOD")
                + " AND PSOD.epiid = @epiid AND PSOD.soid = @soid AND IFNULL(PSOD.csvid, 0) = IFNULL(@csvid, 0)"
                + " AND IFNULL(PSOD.supplyordersprocessid, 0) = IFNULL(@processid, 0) ORDER BY PSOD.ROWID");
            d.addParameter("@date", effectiveDate);
            d.addParameter("@epiid", order.getepiid());
            d.addParameter("@soid", order.getsoid());
            d.addParameter("@csvid", order.getcsvid());
            d.addParameter("@processid", order.getprocessid());
            IQueryResult dr = _db.execQuery(d);
            while (dr.moveNext())
                order.DetailsList.add(fillDetailFromCursor(dr));
            dr.close();
        }
        return orders;
    }

    /** The requisitions made in this visit that are not sent yet (no process id). */
    public List<SupplyRequisition> loadSupplyRequsitionsCurrentInVisit(int epiid, int csvid, HDateTime effectiveDate)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("@epiid", epiid);
        parameters.put("@csvid", csvid);
        // IFNULL(..., 0) <= 0 treats a NULL, 0 or negative process id as not sent: processid NULL
        // matches, while processid 15 does not.
        return load(" AND PSO.epiid = @epiid AND PSO.csvid = @csvid AND IFNULL(PSO.processid, 0) <= 0", parameters, effectiveDate);
    }

    /** The requisitions of the episode made outside a visit that are not sent yet. */
    public List<SupplyRequisition> loadSupplyRequsitionsCurrentOutsideVisit(int epiid, HDateTime effectiveDate)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("@epiid", epiid);
        // A NULL, 0 or negative csvid means the order has no visit.
        return load(" AND PSO.epiid = @epiid AND IFNULL(PSO.csvid, 0) <= 0 AND IFNULL(PSO.processid, 0) <= 0", parameters, effectiveDate);
    }

    /** Every requisition of the episode, the sent ones included, newest first. */
    public List<SupplyRequisition> loadByEpiid(int epiid, HDateTime effectiveDate)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("@epiid", epiid);
        // There is no visit or process filter, so only load's not-deleted test applies.
        return load(" AND PSO.epiid = @epiid", parameters, effectiveDate);
    }

    /**
     * Writes each requisition and its details by their states. A deleted row that was never sent
     * (transtype 'A') is removed; one that came from the server is kept with transtype 'D' so the
     * deletion is sent. Deleting a requisition deletes its details.
     */
    public static void save(IDatabase db, List<SupplyRequisition> requisitions)
    {
        // A null list writes nothing; an empty one simply skips the loop.
        if (requisitions == null)
            return;
        for (SupplyRequisition order : requisitions)
        {
            // The state is read before saveOrder, which resets it to UNCHANGED. Checked
            // afterwards, it would never be DELETED, and the details would not follow their order.
            boolean orderDeleted = order.getLWState() == LWBase.LWStates.DELETED;
            saveOrder(db, order);
            for (PatientSupplyOrderDetails detail : order.DetailsList)
            {
                // Details of a deleted order are forced to DELETED whatever their own state, so
                // each one goes through the same remove-or-mark rule as the order.
                if (orderDeleted)
                    detail.setLWState(LWBase.LWStates.DELETED);
                saveDetail(db, detail);
            }
        }
    }

    /** A row added here that the server has not received. */
    private static boolean neverSent(Character transtype)
    {
        // A NULL transtype counts as sent, so such a row is kept and marked 'D' rather than
        // removed.
        return transtype != null && transtype == 'A';
    }

    private static void saveOrder(IDatabase db, SupplyRequisition lw)
    {
        switch (lw.getLWState())
        {
            case NEW:
                // insertRow's return value, cast to int, becomes the object's ROWID so a later
                // save can update that row.
                lw.setPSO_ROWID((int) insertRow(db, InsertOrder, orderParameters(lw)));
                break;
            case DELETED:
                // No ROWID means the object never reached the table, so there is nothing to remove
                // or mark.
                if (lw.getPSO_ROWID() == null)
                    break;
                if (neverSent(lw.gettranstype()))
                {
                    deleteRow(db, lw.getPSO_ROWID(), ORDERS_TABLE);
                    break;
                }
                // Example: a deleted order with transtype 'A' is removed by ROWID; with any other
                // transtype, or none, it gets 'D' and is written by the update below.
                lw.settranstype('D');
                // falls through: the row is rewritten with its deleted mark
            case CHANGED:
                HashMap<String, Object> parameters = orderParameters(lw);
                parameters.put("@ROWID", lw.getPSO_ROWID());
                updateRow(db, UpdateOrder, parameters);
                break;
            default:
                break;
        }
        // Every branch, including the skipped ones, ends UNCHANGED, so a second save of the same
        // object writes nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    private static void saveDetail(IDatabase db, PatientSupplyOrderDetails lw)
    {
        // Follows the same rules as saveOrder, against the details table and PSOD_ROWID.
        switch (lw.getLWState())
        {
            case NEW:
                lw.setPSOD_ROWID((int) insertRow(db, InsertDetail, detailParameters(lw)));
                break;
            case DELETED:
                if (lw.getPSOD_ROWID() == null)
                    break;
                if (neverSent(lw.gettranstype()))
                {
                    deleteRow(db, lw.getPSOD_ROWID(), DETAILS_TABLE);
                    break;
                }
                lw.settranstype('D');
                // falls through: the row is rewritten with its deleted mark
            case CHANGED:
                HashMap<String, Object> parameters = detailParameters(lw);
                parameters.put("@ROWID", lw.getPSOD_ROWID());
                updateRow(db, UpdateDetail, parameters);
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    private static HashMap<String, Object> orderParameters(SupplyRequisition lw)
    {
        // Keys match the placeholders of InsertOrder and UpdateOrder; the map holds no @ROWID,
        // which the update path adds.
        HashMap<String, Object> p = new HashMap<>();
        p.put("@comments", lw.getcomments());
        p.put("@csvid", lw.getcsvid());
        p.put("@deliverymethodid", lw.getdeliverymethodid());
        p.put("@epiid", lw.getepiid());
        p.put("@orderdate", lw.getorderdate());
        p.put("@orderedby", lw.getorderedby());
        p.put("@orderedbyname", lw.getorderedbyname());
        p.put("@ponumber", lw.getponumber());
        p.put("@processid", lw.getprocessid());
        p.put("@soid", lw.getsoid());
        p.put("@transtype", lw.gettranstype());
        p.put("@vendorid", lw.getvendorid());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }

    private static HashMap<String, Object> detailParameters(PatientSupplyOrderDetails lw)
    {
        // Keys match InsertDetail and UpdateDetail; supplyordersprocessid takes the detail's
        // supplyOrdersProcessID.
        HashMap<String, Object> p = new HashMap<>();
        p.put("@csvid", lw.getcsvid());
        p.put("@epiid", lw.getepiid());
        p.put("@packageid", lw.getpackageid());
        p.put("@quantity", lw.getquantity());
        p.put("@soid", lw.getsoid());
        p.put("@supplyordersprocessid", lw.getsupplyOrdersProcessID());
        p.put("@transtype", lw.gettranstype());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }
}
