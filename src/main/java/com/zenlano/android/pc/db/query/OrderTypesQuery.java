/*
 * Lists order types for one service line type or for read-only visits. All three loaders share one
 * SELECT and one row mapper. The instance methods run on the database held by BaseQuery (_db).
 * Each loader appends the optional exclusions from flags before ORDER BY description, and each
 * fully reads the rows and closes the cursor before returning.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OrderTypes;
import java.util.ArrayList;
import java.util.List;

public final class OrderTypesQuery extends BaseQuery
{
    /**
     * Each alias matches the name fillFromCursor reads. The table alias OT is not referenced by
     * the loaders here.
     */
    public static final String SelectOrderTypes = "SELECT ROWID AS ROWID, active AS active, DefaultOrderText AS DefaultOrderText, description AS description, sltid AS sltid, TypeID AS TypeID, UseTemplate AS UseTemplate FROM OrderTypes AS OT ";

    public OrderTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static OrderTypes fillFromCursor(IQueryResult qr)
    {
        // ROWID is read as a long for this type, and the two flag columns are read as single
        // characters.
        OrderTypes lw = new OrderTypes(
            qr.getLongAt("ROWID"),
            qr.getCharAt("active"),
            qr.getStringAt("DefaultOrderText"),
            qr.getStringAt("description"),
            qr.getIntAt("sltid"),
            qr.getIntAt("TypeID"),
            qr.getCharAt("UseTemplate"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OrderTypes> fillListFromCursor(IQueryResult qr)
    {
        List<OrderTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    private static String flags(boolean allowPlanOfCareUpdate, boolean allowEmergentPRNOrders)
    {
        // Each false argument adds an AND clause that drops rows marked 'Y'. COALESCE treats a
        // null mark as 'N', so unmarked rows stay. Example: (true, false) yields only the
        // IsEmergentPRN clause, and (true, true) yields an empty string and no extra filter.
        return (allowPlanOfCareUpdate ? "" : " AND COALESCE(IsPlanOfCareUpdate, 'N') <> 'Y'")
            + (allowEmergentPRNOrders ? "" : " AND COALESCE(IsEmergentPRN, 'N') <> 'Y'");
    }

    /** The active order types of the service line type. */
    public List<OrderTypes> getOrderTypes(int serviceLineType, boolean isAllowPlanOfCareUpdateOrderType, boolean allowEmergentPRNOrders)
    {
        // The flag clauses must come before ORDER BY, because they begin with AND and extend the
        // WHERE.
        IQuery query = _db.createQuery(SelectOrderTypes + " WHERE active = 'Y' AND sltid = @sltid"
            + flags(isAllowPlanOfCareUpdateOrderType, allowEmergentPRNOrders) + " ORDER BY description");
        query.addParameter("@sltid", serviceLineType);
        return fillListFromCursor(_db.execQuery(query));
    }

    /**
     * The order types a read-only visit may write: those marked for read-only visits, and those
     * already used by orders of the visit.
     */
    public List<OrderTypes> getOrderTypeForOtherReadOnlyVisit(int csvid, int serviceLineType, boolean isAllowPlanOfCareUpdateOrderType, boolean allowEmergentPRNOrders)
    {
        // The parentheses keep the OR inside the active and sltid tests. Without them, a type
        // already used by the visit's orders would pass even if it were inactive or belonged to
        // another service line type.
        IQuery query = _db.createQuery(SelectOrderTypes + " WHERE active = 'Y' AND sltid = @sltid AND (IsReadOnlyVisitType = 'Y'"
            + " OR TypeID IN (SELECT ordertypeid FROM NewOrders WHERE csvid = @csvid))"
            + flags(isAllowPlanOfCareUpdateOrderType, allowEmergentPRNOrders) + " ORDER BY description");
        query.addParameter("@sltid", serviceLineType);
        // Two named parameters are bound: sltid from the service line type and csvid for the
        // subquery over NewOrders.
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The order types marked for read-only visits, of any service line type. */
    public List<OrderTypes> getOrderTypeForWaiverRocVisitReadOnly(boolean allowEmergentPRNOrders)
    {
        // True is passed for the plan-of-care argument, so that exclusion is never applied here.
        // Only the emergent PRN exclusion depends on the caller. There is no sltid test, so no
        // parameter is bound.
        IQuery query = _db.createQuery(SelectOrderTypes + " WHERE active = 'Y' AND IsReadOnlyVisitType = 'Y'"
            + flags(true, allowEmergentPRNOrders) + " ORDER BY description");
        return fillListFromCursor(_db.execQuery(query));
    }
}
