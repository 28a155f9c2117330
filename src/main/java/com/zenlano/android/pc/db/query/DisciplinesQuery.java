/*
 * Reads the Disciplines table into Disciplines objects with no filter, so inactive rows are
 * included. SelectDisciplines fixes the column aliases that fillFromCursor reads by name.
 * fillListFromCursor turns a whole result into a list and closes it, and loadAll appends the
 * ordering and runs the query.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Disciplines;
import java.util.ArrayList;
import java.util.List;

public final class DisciplinesQuery extends BaseQuery
{
    public static final String SelectDisciplines = "SELECT ROWID AS ROWID,dsc_id AS dsc_id,dsc_code AS dsc_code,Code AS Code,dsc_abbr AS dsc_abbr,Abbr AS Abbr,Description AS Description,IsHospiceFrequencyByMonthEnabled AS IsHospiceFrequencyByMonthEnabled,active AS active FROM Disciplines AS D ";

    public DisciplinesQuery(IDatabase db)
    {
        super(db);
    }

    public static Disciplines fillFromCursor(IQueryResult qr)
    {
        // The two flag columns are read with getCharAt, so each arrives as a single character
        // rather than a string.
        Disciplines lw = new Disciplines(
            qr.getIntAt("ROWID"),
            qr.getIntAt("dsc_id"),
            qr.getStringAt("dsc_code"),
            qr.getStringAt("Code"),
            qr.getStringAt("dsc_abbr"),
            qr.getStringAt("Abbr"),
            qr.getStringAt("Description"),
            qr.getCharAt("IsHospiceFrequencyByMonthEnabled"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Disciplines> fillListFromCursor(IQueryResult qr)
    {
        // Sizing the list by the row count avoids regrowth while the rows are copied.
        List<Disciplines> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<Disciplines> loadAll()
    {
        // The rows are ordered by Code, not dsc_code, although both columns are loaded.
        IQuery query = _db.createQuery(SelectDisciplines + " ORDER BY Code");
        return fillListFromCursor(_db.execQuery(query));
    }
}
