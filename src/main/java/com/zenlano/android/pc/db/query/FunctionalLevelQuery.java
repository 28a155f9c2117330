/*
 * Finds the active functional level whose score band holds a given score, building FunctionalLevel
 * objects from FunctionalLevel rows through fillFromCursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FunctionalLevel;
import java.util.ArrayList;
import java.util.List;

public final class FunctionalLevelQuery extends BaseQuery
{
    /**
     * Each column is aliased to its own name, and these are the keys fillFromCursor reads.
     */
    public static final String SelectFunctionalLevel = "SELECT ROWID AS ROWID,active AS active,level AS level,maxScore AS maxScore,maxVisits AS maxVisits,minScore AS minScore,minVisits AS minVisits FROM FunctionalLevel AS FL ";

    public FunctionalLevelQuery(IDatabase db)
    {
        super(db);
    }

    public static FunctionalLevel fillFromCursor(IQueryResult qr)
    {
        FunctionalLevel lw = new FunctionalLevel(
            qr.getIntAt("ROWID"),
            qr.getCharAt("active"),
            qr.getStringAt("level"),
            qr.getIntAt("maxScore"),
            qr.getIntAt("maxVisits"),
            qr.getIntAt("minScore"),
            qr.getIntAt("minVisits"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FunctionalLevel> fillListFromCursor(IQueryResult qr)
    {
        List<FunctionalLevel> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public FunctionalLevel loadBySearchKeys(int score)
    {
        // Both bounds are inclusive. With a level spanning minScore 5 to maxScore 10, scores 5 and
        // 10 both match. A score outside every band, or matching only inactive levels, yields
        // null.
        IQuery query = _db.createQuery(SelectFunctionalLevel + " WHERE active = 'Y' AND minScore <= @score AND maxScore >= @score");
        query.addParameter("@score", score);
        IQueryResult qr = _db.execSingleResult(query);
        FunctionalLevel lw = qr.hasRows() ? fillFromCursor(qr) : null;
        // The result is closed whether or not a row was found.
        qr.close();
        return lw;
    }
}
