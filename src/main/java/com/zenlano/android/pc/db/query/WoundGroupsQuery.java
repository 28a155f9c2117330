/*
 * Loads every wound group from the WoundGroups table as WoundGroups objects, ordered by GroupID.
 * loadAll runs the shared select text, and fillListFromCursor turns each row into an object
 * through fillFromCursor, marks it unchanged and closes the cursor after the last row.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.WoundGroups;
import java.util.ArrayList;
import java.util.List;

public final class WoundGroupsQuery extends BaseQuery
{
    /**
     * The trailing space lets loadAll append its ORDER BY directly.
     */
    public static final String SelectWoundGroups = "SELECT ROWID AS ROWID,GroupID AS GroupID,Description AS Description,EffectiveFrom AS EffectiveFrom,EffectiveTo AS EffectiveTo FROM WoundGroups AS WG ";

    public WoundGroupsQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundGroups fillFromCursor(IQueryResult qr)
    {
        WoundGroups lw = new WoundGroups(
            qr.getIntAt("ROWID"),
            qr.getIntAt("GroupID"),
            qr.getStringAt("Description"),
            qr.getDateTimeAt("EffectiveFrom"),
            qr.getDateTimeAt("EffectiveTo"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundGroups> fillListFromCursor(IQueryResult qr)
    {
        List<WoundGroups> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundGroups> loadAll()
    {
        // There is no filter on EffectiveFrom or EffectiveTo, so groups outside their effective
        // dates are returned as well.
        IQuery query = _db.createQuery(SelectWoundGroups + " ORDER BY GroupID");
        return fillListFromCursor(_db.execQuery(query));
    }
}
