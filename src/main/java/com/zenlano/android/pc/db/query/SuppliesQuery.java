/*
 * Loads one supply by its SupplyID from the Supplies table, mapping the row by column alias into a
 * Supplies object marked unchanged.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Supplies;
import java.util.ArrayList;
import java.util.List;

public final class SuppliesQuery extends BaseQuery
{
    /**
     * The aliases are bare column names, unlike the prefixed ones in
     * SuppliesJoinSPJoinSPDRJoinSVInfoQuery, and fillFromCursor reads by these names.
     */
    public static final String SelectSupplies = "SELECT ROWID AS ROWID,SupplyID AS SupplyID,supplyTypeID AS supplyTypeID,Description AS Description,formulary AS formulary,woundcare AS woundcare,vendorid AS vendorid,vendoritemnumber AS vendoritemnumber,Active AS Active FROM Supplies AS S ";

    public SuppliesQuery(IDatabase db)
    {
        super(db);
    }

    public static Supplies fillFromCursor(IQueryResult qr)
    {
        Supplies lw = new Supplies(
            qr.getIntAt("ROWID"),
            qr.getIntAt("SupplyID"),
            qr.getIntAt("supplyTypeID"),
            qr.getStringAt("Description"),
            qr.getCharAt("formulary"),
            qr.getCharAt("woundcare"),
            qr.getIntAt("vendorid"),
            qr.getStringAt("vendoritemnumber"),
            qr.getCharAt("Active"));
        // Marked unchanged since the object matches the row just read.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Supplies> fillListFromCursor(IQueryResult qr)
    {
        List<Supplies> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public Supplies loadForSupplyID(int supplyID)
    {
        IQuery query = _db.createQuery(SelectSupplies + " WHERE SupplyID = @supplyID");
        query.addParameter("@supplyID", supplyID);
        IQueryResult qr = _db.execSingleResult(query);
        // Null when no supply has the id; the result is closed either way.
        Supplies lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
