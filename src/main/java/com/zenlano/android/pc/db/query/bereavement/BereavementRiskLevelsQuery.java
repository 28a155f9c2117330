/*
 * Loads bereavement risk level rows, optionally only the active ones, ordered by qualifying score.
 * loadBereavementRiskLevels builds the SQL, and fillListFromCursor maps each row through
 * fillFromCursor into an object marked UNCHANGED before closing the result.
 */
package com.zenlano.android.pc.db.query.bereavement;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskLevels;

import java.util.ArrayList;
import java.util.List;

public final class BereavementRiskLevelsQuery extends BaseQuery
{
    private static final String SELECT_BEREAVEMENT_RISK_LEVELS =
            "SELECT ROWID, brlActive, brlDescription, brlId, brlQualifyScore FROM BereavementRiskLevels BRL";

    public BereavementRiskLevelsQuery(final IDatabase db)
    {
        super(db);
    }

    public static BereavementRiskLevels fillFromCursor(final IQueryResult qr)
    {
        BereavementRiskLevels lw =
                new BereavementRiskLevels(qr.getLongAt("ROWID"), qr.getCharAt("brlActive"), qr.getStringAt("brlDescription"),
                        qr.getIntAt("brlId"), qr.getIntAt("brlQualifyScore")
                );

        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * The result is closed in the finally block even if mapping a row fails.
     */
    protected static List<BereavementRiskLevels> fillListFromCursor(final IQueryResult qr)
    {
        try
        {
            // Build the list
            List<BereavementRiskLevels> lwList =
                    new ArrayList<BereavementRiskLevels>(qr.getRowCount());

            while(qr.moveNext())
                lwList.add(fillFromCursor(qr));

            return lwList;
        }
        finally
        {
            qr.close();
        }
    }

    public List<BereavementRiskLevels> loadBereavementRiskLevels(boolean activeOnly)
    {
        String query = SELECT_BEREAVEMENT_RISK_LEVELS;
        // With activeOnly true the text becomes the base SELECT followed by WHERE brlActive = 'Y'
        // ORDER BY brlQualifyScore; otherwise inactive levels are included too. ORDER BY is
        // appended after the optional WHERE because SQL requires that order, and it sorts levels
        // by ascending score.
        if(activeOnly)
            query = query + " WHERE brlActive = 'Y'";
        query = query + " ORDER BY brlQualifyScore";
        IQuery nQuery = _db.createQuery(query);
        return fillListFromCursor(_db.execQuery(nQuery));
    }
}
