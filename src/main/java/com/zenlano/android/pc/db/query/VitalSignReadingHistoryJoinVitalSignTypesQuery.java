package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class VitalSignReadingHistoryJoinVitalSignTypesQuery extends BaseQuery
{

    public VitalSignReadingHistoryJoinVitalSignTypesQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /**
     * The home readings (readings sent by a device, typeid of a home type) of the episode: the
     * time (column 0), the vital sign's description (1) and the value (2), newest first. The
     * caller closes the result.
     */
    public static IQueryResult loadHomeCommLogHistory(IDatabase db, int epiid)
    {
        IQuery query = db.createQuery("SELECT VSRH.timeofreading AS timeofreading, VST.Description AS Description, CAST(VSRH.reading AS REAL) AS reading"
            + " FROM VitalSignReadingHistory AS VSRH INNER JOIN VitalSignTypes AS VST ON VST.VitalSignTypeId = VSRH.typeid"
            + " WHERE VSRH.epiid = @epiid AND VSRH.clientVitalReadingID IS NULL AND VSRH.visitVitalReadingID IS NULL"
            + " GROUP BY VSRH.ROWID ORDER BY VSRH.timeofreading DESC");
        query.addParameter("@epiid", epiid);
        return db.execQuery(query);
    }
}
