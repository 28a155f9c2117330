package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientLevelOfCareQuery extends BaseQuery
{

    public PatientLevelOfCareQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Removes the level-of-care rows that the order added. */
    public void deleteByOrderId(String orderId)
    {
        IQuery query = _db.createQuery("DELETE FROM PatientLevelOfCare WHERE orderid = @orderid");
        query.addParameter("@orderid", orderId);
        _db.execNonQuery(query);
    }
}
