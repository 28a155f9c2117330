/*
 * Loads the full list of wound reasons from the WoundReasons table as WoundReasons objects, sorted
 * by Description. loadAll runs the shared select text, and fillListFromCursor builds each object
 * through fillFromCursor, marks it unchanged and closes the cursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasons;
import java.util.ArrayList;
import java.util.List;

public final class WoundReasonsQuery extends BaseQuery
{
    public static final String SelectWoundReasons = "SELECT ROWID AS ROWID,Active AS Active,AllowFreeText AS AllowFreeText,Description AS Description,NotifyPhysician AS NotifyPhysician,ReasonID AS ReasonID,WoundReasonType AS WoundReasonType,WoundStatusID AS WoundStatusID FROM WoundReasons AS WR ";

    public WoundReasonsQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundReasons fillFromCursor(IQueryResult qr)
    {
        // The arguments follow the WoundReasons constructor's order, so a new column must be added
        // in both the select text and this call.
        WoundReasons lw = new WoundReasons(
            qr.getCharAt("Active"),
            qr.getCharAt("AllowFreeText"),
            qr.getStringAt("Description"),
            qr.getCharAt("NotifyPhysician"),
            qr.getIntAt("ReasonID"),
            qr.getStringAt("WoundReasonType"),
            qr.getCharAt("WoundStatusID"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundReasons> fillListFromCursor(IQueryResult qr)
    {
        List<WoundReasons> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundReasons> loadAll()
    {
        // Active is not filtered, so inactive reasons are listed too, sorted by their Description
        // text.
        IQuery query = _db.createQuery(SelectWoundReasons + " ORDER BY Description");
        return fillListFromCursor(_db.execQuery(query));
    }
}
