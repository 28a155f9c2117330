/*
 * Reads supply delivery methods into SupplyDeliveryMethods objects. The select constant supplies
 * the aliased columns that fillFromCursor reads by name, and fillListFromCursor drains and closes
 * a result through it. loadBy filters that select and orders it by description.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods;
import java.util.ArrayList;
import java.util.List;

public final class SupplyDeliveryMethodsQuery extends BaseQuery
{
    public static final String SelectSupplyDeliveryMethods = "SELECT active AS active,AllowBranchToClient AS AllowBranchToClient,AllowVendorToClient AS AllowVendorToClient,description AS description,sdmid AS sdmid,shortname AS shortname FROM SupplyDeliveryMethods AS SDM ";

    public SupplyDeliveryMethodsQuery(IDatabase db)
    {
        super(db);
    }

    public static SupplyDeliveryMethods fillFromCursor(IQueryResult qr)
    {
        SupplyDeliveryMethods lw = new SupplyDeliveryMethods(
            qr.getCharAt("active"),
            qr.getCharAt("AllowBranchToClient"),
            qr.getCharAt("AllowVendorToClient"),
            qr.getStringAt("description"),
            qr.getIntAt("sdmid"),
            qr.getStringAt("shortname"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<SupplyDeliveryMethods> fillListFromCursor(IQueryResult qr)
    {
        // The list is presized from the row count, and rows are read until moveNext fails. The
        // result is then closed, so callers must not reuse it.
        List<SupplyDeliveryMethods> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /**
     * The active delivery methods allowed for a package that may go from the vendor and/or the
     * branch to the client, and the method already chosen (when given) whatever its flags.
     */
    public List<SupplyDeliveryMethods> loadBy(boolean allowVendorToClient, boolean allowBranchToClient, Integer existingMethodId)
    {
        // The existing id sits outside the active test. With vendor true, branch false and
        // existing 7, the active vendor-to-client rows come back plus row 7, even if it is
        // inactive. A null existing id matches nothing, because sdmid = NULL is never true.
        IQuery query = _db.createQuery(SelectSupplyDeliveryMethods + " WHERE (active = 'Y' AND ((@vendor = 'Y' AND AllowVendorToClient = 'Y')"
            + " OR (@branch = 'Y' AND AllowBranchToClient = 'Y'))) OR sdmid = @existing ORDER BY description");
        // The booleans are bound as 'Y' or 'N' so the SQL can compare them the same way as the
        // flag columns.
        query.addParameter("@vendor", allowVendorToClient ? "Y" : "N");
        query.addParameter("@branch", allowBranchToClient ? "Y" : "N");
        query.addParameter("@existing", existingMethodId);
        return fillListFromCursor(_db.execQuery(query));
    }
}
