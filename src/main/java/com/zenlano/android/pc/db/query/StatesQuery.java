/*
 * Lists the active states from the States table sorted by description, mapping each row by column
 * alias into a States object marked unchanged.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.States;
import java.util.ArrayList;
import java.util.List;

public final class StatesQuery extends BaseQuery
{
    public static final String SelectStates = "SELECT ROWID AS ROWID,StateCode AS StateCode,Description AS Description,active AS active FROM States AS S ";

    public StatesQuery(IDatabase db)
    {
        super(db);
    }

    public static States fillFromCursor(IQueryResult qr)
    {
        States lw = new States(
            qr.getIntAt("ROWID"),
            qr.getStringAt("StateCode"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Reads every remaining row, then closes the result, so it must not be read again.
     */
    public static List<States> fillListFromCursor(IQueryResult qr)
    {
        List<States> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<States> loadAllActive(IDatabase db)
    {
        // Static, so it needs the database passed in rather than the inherited one.
        IQuery query = db.createQuery(SelectStates + " WHERE active = 'Y' ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
