/*
 * Loads every religion row from the Religions table, active or not, sorted by description; the
 * cursor helpers map each row by its column alias into a Religions object marked unchanged and
 * close the result afterwards.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Religions;
import java.util.ArrayList;
import java.util.List;

public final class ReligionsQuery extends BaseQuery
{
    public static final String SelectReligions = "SELECT ROWID AS ROWID,ReligionID AS ReligionID,Description AS Description,active AS active FROM Religions AS R ";

    public ReligionsQuery(IDatabase db)
    {
        super(db);
    }

    public static Religions fillFromCursor(IQueryResult qr)
    {
        Religions lw = new Religions(
            qr.getIntAt("ROWID"),
            qr.getIntAt("ReligionID"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Religions> fillListFromCursor(IQueryResult qr)
    {
        // The row count only sizes the list up front; rows are still read one at a time by
        // moveNext.
        List<Religions> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<Religions> loadAll(IDatabase db)
    {
        // There is no active filter here, unlike the relationship and state lists.
        IQuery query = db.createQuery(SelectReligions + " ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
