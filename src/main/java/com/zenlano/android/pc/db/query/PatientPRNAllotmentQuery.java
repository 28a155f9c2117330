package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientPRNAllotmentQuery extends BaseQuery
{

    public PatientPRNAllotmentQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Whether the episode has PRN allotments of an order that is not in NewOrders (as for supplies). */
    public boolean hasOrphanedPRNAllotment(int epiid)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientPRNAllotment WHERE epiid = @epiid"
            + " AND orderid IS NOT NULL AND orderid <> '' AND orderid NOT IN (SELECT orderid FROM NewOrders)");
        query.addParameter("@epiid", epiid);
        Integer count = _db.execIntScalar(query);
        return count != null && count > 0;
    }

    /** Brings the episode's PRN allotments back to their saved restore point. */
    public void revertPatientPRNAllotment(int epiid)
    {
        RestoreTableQuery.restoreTableEpiId(_db, "PatientPRNAllotment", epiid);
    }
}
