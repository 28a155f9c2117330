/*
 * Reads vaccine sources from VaccineSources, either only the active ones or all of them. Both
 * lists are ordered by vacsdesc and mapped through fillFromCursor by the select constant's
 * aliases.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VaccineSources;
import java.util.ArrayList;
import java.util.List;

public final class VaccineSourcesQuery extends BaseQuery
{
    public static final String SelectVaccineSources = "SELECT ROWID AS ROWID,vacsid AS vacsid,vacsdesc AS vacsdesc,active AS active FROM VaccineSources AS VS ";

    public VaccineSourcesQuery(IDatabase db)
    {
        super(db);
    }

    public static VaccineSources fillFromCursor(IQueryResult qr)
    {
        VaccineSources lw = new VaccineSources(
            qr.getIntAt("ROWID"),
            qr.getIntAt("vacsid"),
            qr.getStringAt("vacsdesc"),
            qr.getCharAt("active"));
        // Marked unchanged because the object mirrors its stored row.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VaccineSources> fillListFromCursor(IQueryResult qr)
    {
        // Rows are read until moveNext fails. The result is closed before returning, so it cannot
        // be reused.
        List<VaccineSources> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<VaccineSources> loadActive()
    {
        IQuery query = _db.createQuery(SelectVaccineSources + " WHERE active = 'Y' ORDER BY vacsdesc");
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<VaccineSources> loadAll()
    {
        // Unlike loadActive, this has no active filter, so inactive sources are included.
        IQuery query = _db.createQuery(SelectVaccineSources + " ORDER BY vacsdesc");
        return fillListFromCursor(_db.execQuery(query));
    }
}
