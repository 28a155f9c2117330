/*
 * Loads supply types from SupplyTypes: one type by id, or the list of types used by an episode's
 * supplies. fillFromCursor maps a row aliased as in the select constant, and fillListFromCursor
 * drains and closes a whole result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SupplyTypes;
import java.util.ArrayList;
import java.util.List;

public final class SupplyTypesQuery extends BaseQuery
{
    public static final String SelectSupplyTypes = "SELECT ROWID AS ROWID,SupplyTypeID AS SupplyTypeID,Description AS Description,active AS active FROM SupplyTypes AS ST ";

    public SupplyTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static SupplyTypes fillFromCursor(IQueryResult qr)
    {
        SupplyTypes lw = new SupplyTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("SupplyTypeID"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        // Marked unchanged because the object matches its stored row.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<SupplyTypes> fillListFromCursor(IQueryResult qr)
    {
        List<SupplyTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public SupplyTypes loadForSupplyTypeID(int supplyTypeID)
    {
        IQuery query = _db.createQuery(SelectSupplyTypes + " WHERE SupplyTypeID = @supplyTypeID");
        query.addParameter("@supplyTypeID", supplyTypeID);
        IQueryResult qr = _db.execSingleResult(query);
        // fillFromCursor reads at the result's current position, with no moveNext. With no row the
        // method returns null, and the result is closed either way.
        SupplyTypes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The active supply types ordered for the episode: its supplies not discontinued, voided or deleted. */
    public List<SupplyTypes> loadOrderedForEpisode(int epiid)
    {
        // DISTINCT collapses an episode's many supplies of one type into a single row. IFNULL
        // turns a null transtype into an empty string, so such rows pass the <> 'D' test instead
        // of failing a null comparison.
        IQuery query = _db.createQuery("SELECT DISTINCT ST.ROWID AS ROWID, ST.SupplyTypeID AS SupplyTypeID, ST.Description AS Description, "
            + "ST.active AS active FROM PatientSupplies AS PS INNER JOIN SupplyTypes AS ST ON ST.SupplyTypeID = PS.SupplyTypeID "
            + "WHERE PS.epiid = @epiid AND PS.DCDate IS NULL AND PS.VoidDate IS NULL AND IFNULL(PS.transtype, '') <> 'D' "
            + "AND ST.active = 'Y' ORDER BY ST.Description");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
