/*
 * Loads every medication alternate route as a MedAlternateRoutes object, reading each row by the
 * column aliases of the shared SELECT.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.MedAlternateRoutes;
import java.util.ArrayList;
import java.util.List;

public final class MedAlternateRoutesQuery extends BaseQuery
{
    public static final String SelectMedAlternateRoutes = "SELECT ROWID AS ROWID,altrouteid AS altrouteid,Description AS Description,active AS active FROM MedAlternateRoutes AS MAR ";

    public MedAlternateRoutesQuery(IDatabase db)
    {
        super(db);
    }

    public static MedAlternateRoutes fillFromCursor(IQueryResult qr)
    {
        MedAlternateRoutes lw = new MedAlternateRoutes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("altrouteid"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<MedAlternateRoutes> fillListFromCursor(IQueryResult qr)
    {
        // Presized to the row count; the result is closed only after moveNext runs out of rows.
        List<MedAlternateRoutes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<MedAlternateRoutes> loadAll(IDatabase db)
    {
        // There is no active filter, so inactive routes come back too, each carrying its own
        // active flag, sorted by Description. The method is static and takes the database, so no
        // instance is needed.
        IQuery query = db.createQuery(SelectMedAlternateRoutes + " ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
