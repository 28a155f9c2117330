/*
 * Loads all wound types from the WoundTypes table as WoundTypes objects in display order. loadAll
 * runs the shared select text, and fillListFromCursor turns each row into an object through
 * fillFromCursor, marks it unchanged and closes the cursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.wounds.WoundTypes;
import java.util.ArrayList;
import java.util.List;

public final class WoundTypesQuery extends BaseQuery
{
    public static final String SelectWoundTypes = "SELECT ROWID AS ROWID,Active AS Active,AllowFreeText AS AllowFreeText,Description AS Description,ID AS ID,ReferenceText AS ReferenceText,ShortDescription AS ShortDescription,SortOrder AS SortOrder,WoundClass AS WoundClass FROM WoundTypes AS WT ";

    public WoundTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundTypes fillFromCursor(IQueryResult qr)
    {
        // The arguments follow the WoundTypes constructor's order; Active and AllowFreeText are
        // read as single chars.
        WoundTypes lw = new WoundTypes(
            qr.getCharAt("Active"),
            qr.getCharAt("AllowFreeText"),
            qr.getStringAt("Description"),
            qr.getIntAt("ID"),
            qr.getStringAt("ReferenceText"),
            qr.getStringAt("ShortDescription"),
            qr.getIntAt("SortOrder"),
            qr.getStringAt("WoundClass"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundTypes> fillListFromCursor(IQueryResult qr)
    {
        List<WoundTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundTypes> loadAll()
    {
        // SortOrder decides the order and ID breaks ties, so two types that share a SortOrder
        // always appear in the same sequence; inactive types are included.
        IQuery query = _db.createQuery(SelectWoundTypes + " ORDER BY SortOrder, ID");
        return fillListFromCursor(_db.execQuery(query));
    }
}
