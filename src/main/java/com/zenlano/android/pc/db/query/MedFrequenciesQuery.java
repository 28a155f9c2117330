/*
 * Loads the active medication frequencies, sorted by description, as MedFrequencies objects that
 * also carry each row's prn flag.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.MedFrequencies;
import java.util.ArrayList;
import java.util.List;

public final class MedFrequenciesQuery extends BaseQuery
{
    public static final String SelectMedFrequencies = "SELECT ROWID AS ROWID,id AS id,description AS description,active AS active,prn AS prn FROM MedFrequencies AS MF ";

    public MedFrequenciesQuery(IDatabase db)
    {
        super(db);
    }

    public static MedFrequencies fillFromCursor(IQueryResult qr)
    {
        MedFrequencies lw = new MedFrequencies(
            qr.getIntAt("ROWID"),
            qr.getIntAt("id"),
            qr.getStringAt("description"),
            qr.getCharAt("active"),
            qr.getCharAt("prn"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<MedFrequencies> fillListFromCursor(IQueryResult qr)
    {
        // Presized to the row count; the result is closed after the last row.
        List<MedFrequencies> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<MedFrequencies> loadAll()
    {
        // Despite the name, only active = 'Y' rows are returned. The method uses the instance's
        // database, so it needs a constructed query object, unlike the static loaders.
        IQuery query = _db.createQuery(SelectMedFrequencies + " WHERE active = 'Y' ORDER BY description");
        return fillListFromCursor(_db.execQuery(query));
    }
}
