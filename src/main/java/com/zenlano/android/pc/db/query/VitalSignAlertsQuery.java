/*
 * Cleans VitalSignAlerts for one visit and encounter, matching alert ids against VitalSignReadings
 * in a single delete statement.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class VitalSignAlertsQuery extends BaseQuery
{

    public VitalSignAlertsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Removes the visit's alerts that no reading refers to any more. */
    public void deleteOrphanedAlerts(int csvid, int encounterid)
    {
        // The subquery skips null alertids because NOT IN against a list holding a null is never
        // true, which would keep every alert.
        IQuery query = _db.createQuery("DELETE FROM VitalSignAlerts WHERE csvid = @csvid AND encounterid = @encounterid"
            + " AND alertid NOT IN (SELECT alertid FROM VitalSignReadings WHERE csvid = @csvid AND encounterid = @encounterid AND alertid IS NOT NULL)");
        query.addParameter("@csvid", csvid);
        query.addParameter("@encounterid", encounterid);
        _db.execNonQuery(query);
    }
}
