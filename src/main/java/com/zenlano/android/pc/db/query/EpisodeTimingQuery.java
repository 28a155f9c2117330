/*
 * Loads episode timing rows into EpisodeTiming objects, either the active ones as a list or one
 * row by its id. Both paths share the SELECT constant and fillFromCursor, which reads the aliased
 * columns and marks each object UNCHANGED. The list path closes its cursor in fillListFromCursor,
 * and getById closes its cursor itself.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.EpisodeTiming;
import java.util.ArrayList;
import java.util.List;

public final class EpisodeTimingQuery extends BaseQuery
{
    public static final String SelectEpisodeTiming = "SELECT ROWID AS ROWID,EpisodeTimingID AS EpisodeTimingID,Description AS Description,oasisanswer AS oasisanswer,active AS active FROM EpisodeTiming AS ET ";

    public EpisodeTimingQuery(IDatabase db)
    {
        super(db);
    }

    public static EpisodeTiming fillFromCursor(IQueryResult qr)
    {
        EpisodeTiming lw = new EpisodeTiming(
            qr.getIntAt("ROWID"),
            qr.getIntAt("EpisodeTimingID"),
            qr.getStringAt("Description"),
            qr.getStringAt("oasisanswer"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<EpisodeTiming> fillListFromCursor(IQueryResult qr)
    {
        List<EpisodeTiming> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The active episode timings. */
    public List<EpisodeTiming> loadAllActive()
    {
        // A null active counts as active; only rows whose active is 'N' are left out. No
        // parameters are needed, so the raw query call is used.
        return fillListFromCursor(_db.execRawQuery(SelectEpisodeTiming + " WHERE active IS NULL OR active <> 'N' ORDER BY EpisodeTimingID"));
    }

    public static EpisodeTiming getById(IDatabase db, int id)
    {
        IQuery query = db.createQuery(SelectEpisodeTiming + " WHERE EpisodeTimingID = @id");
        query.addParameter("@id", id);
        IQueryResult qr = db.execSingleResult(query);
        // The hasRows check means an unknown id yields null instead of an object built from an
        // empty cursor.
        EpisodeTiming lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
