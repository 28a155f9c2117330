/*
 * Loads the active languages, sorted by description, as Languages objects built row by row from
 * the shared SELECT's aliases.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Languages;
import java.util.ArrayList;
import java.util.List;

public final class LanguagesQuery extends BaseQuery
{
    public static final String SelectLanguages = "SELECT ROWID AS ROWID,LanguageID AS LanguageID,Description AS Description,active AS active FROM Languages AS L ";

    public LanguagesQuery(IDatabase db)
    {
        super(db);
    }

    public static Languages fillFromCursor(IQueryResult qr)
    {
        Languages lw = new Languages(
            qr.getIntAt("ROWID"),
            qr.getIntAt("LanguageID"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Languages> fillListFromCursor(IQueryResult qr)
    {
        // Presized to the row count; the result is closed after the last row is read.
        List<Languages> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<Languages> loadAllActive(IDatabase db)
    {
        // Static and given the database directly, so callers need no LanguagesQuery instance. Only
        // rows with active exactly 'Y' are returned, so a null active is left out.
        IQuery query = db.createQuery(SelectLanguages + " WHERE active = 'Y' ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
