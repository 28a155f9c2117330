/*
 * Reads supply vendors from SupplyVendors. It builds an active-vendor query with an optional
 * exclusion list and an optional name filter, and maps each row by the aliases of the select
 * constant.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SupplyVendors;
import java.util.ArrayList;
import java.util.List;

public final class SupplyVendorsQuery extends BaseQuery
{
    /**
     * The active column is aliased SV_active, and fillFromCursor reads it under that alias.
     */
    public static final String SelectSupplyVendors = "SELECT active AS SV_active, name AS name, svid AS svid FROM SupplyVendors AS SV ";

    public SupplyVendorsQuery(IDatabase db)
    {
        super(db);
    }

    public static SupplyVendors fillFromCursor(IQueryResult qr)
    {
        SupplyVendors lw = new SupplyVendors(
            qr.getCharAt("SV_active"),
            qr.getStringAt("name"),
            qr.getIntAt("svid"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<SupplyVendors> fillListFromCursor(IQueryResult qr)
    {
        List<SupplyVendors> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The active vendors, leaving out the given ids and, when given, keeping only those matching the name. */
    public List<SupplyVendors> loadActiveSupplyVendors(List<Integer> excludedVendorIds, String name)
    {
        StringBuilder ids = new StringBuilder();
        // A null or empty list adds no NOT IN clause. The ids are joined into the SQL text, so [3,
        // 8] becomes "3,8" and gives svid NOT IN (3,8). A null element throws on intValue.
        if (excludedVendorIds != null)
            for (Integer id : excludedVendorIds)
                ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        IQuery query = _db.createQuery(SelectSupplyVendors + " WHERE active = 'Y'" + (ids.length() == 0 ? "" : " AND svid NOT IN (" + ids + ")")
            + (name == null ? "" : " AND name LIKE @name") + " ORDER BY name");
        if (name != null)
            query.addParameter("@name", "%" + name + "%");
        return fillListFromCursor(_db.execQuery(query));
    }
}
