/*
 * Finds the active severity band that a score falls into for a discipline; the single lookup binds
 * its values as parameters and maps at most one row, by column alias, into a SeverityLevel object
 * marked unchanged.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SeverityLevel;
import java.util.ArrayList;
import java.util.List;

public final class SeverityLevelQuery extends BaseQuery
{
    public static final String SelectSeverityLevel = "SELECT ROWID AS ROWID,active AS active,AddVisits AS AddVisits,Discipline AS Discipline,IntPerVisit AS IntPerVisit,Level AS Level,MaxScore AS MaxScore,MinScore AS MinScore FROM SeverityLevel AS SL ";

    public SeverityLevelQuery(IDatabase db)
    {
        super(db);
    }

    public static SeverityLevel fillFromCursor(IQueryResult qr)
    {
        SeverityLevel lw = new SeverityLevel(
            qr.getIntAt("ROWID"),
            qr.getCharAt("active"),
            qr.getIntAt("AddVisits"),
            qr.getStringAt("Discipline"),
            qr.getIntAt("IntPerVisit"),
            qr.getStringAt("Level"),
            qr.getDoubleAt("MaxScore"),
            qr.getDoubleAt("MinScore"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<SeverityLevel> fillListFromCursor(IQueryResult qr)
    {
        List<SeverityLevel> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public SeverityLevel loadBySearchKeys(double score, String discipline)
    {
        // Both bounds are inclusive: score 12.5 matches a band with MinScore 10 and MaxScore 15,
        // and 15 matches that band and any band starting at 15; @score is bound once and used for
        // both comparisons.
        IQuery query = _db.createQuery(SelectSeverityLevel + " WHERE active = 'Y' AND Discipline = @discipline AND MinScore <= @score AND MaxScore >= @score");
        query.addParameter("@score", score);
        query.addParameter("@discipline", discipline);
        IQueryResult qr = _db.execSingleResult(query);
        // Null when no active band for the discipline covers the score.
        SeverityLevel lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
