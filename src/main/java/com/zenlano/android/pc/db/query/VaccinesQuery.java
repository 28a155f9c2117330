/*
 * Reads vaccines from Vaccines: either the active list ordered by vacdesc, or one vaccine by
 * vacid. Each row carries its vactid, and the select constant's aliases are the names that
 * fillFromCursor reads.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Vaccines;
import java.util.ArrayList;
import java.util.List;

public final class VaccinesQuery extends BaseQuery
{
    public static final String SelectVaccines = "SELECT ROWID AS ROWID,vacid AS vacid,vacdesc AS vacdesc,vactid AS vactid,active AS active FROM Vaccines AS V ";

    public VaccinesQuery(IDatabase db)
    {
        super(db);
    }

    public static Vaccines fillFromCursor(IQueryResult qr)
    {
        Vaccines lw = new Vaccines(
            qr.getIntAt("ROWID"),
            qr.getIntAt("vacid"),
            qr.getStringAt("vacdesc"),
            qr.getIntAt("vactid"),
            qr.getCharAt("active"));
        // Marked unchanged because the object matches its stored row.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Vaccines> fillListFromCursor(IQueryResult qr)
    {
        List<Vaccines> list = new ArrayList<>(qr.getRowCount());
        // Reads until moveNext fails, then closes the result.
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<Vaccines> loadActive()
    {
        IQuery query = _db.createQuery(SelectVaccines + " WHERE active = 'Y' ORDER BY vacdesc");
        return fillListFromCursor(_db.execQuery(query));
    }
    public Vaccines loadByVacid(int vacid)
    {
        IQuery query = _db.createQuery(SelectVaccines + " WHERE vacid = @vacid");
        query.addParameter("@vacid", vacid);
        IQueryResult qr = _db.execSingleResult(query);
        // Reads the current position without moveNext, and no row gives null. The result is closed
        // on both paths.
        Vaccines lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
