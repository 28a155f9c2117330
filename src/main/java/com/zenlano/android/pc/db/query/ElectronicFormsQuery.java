package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class ElectronicFormsQuery extends BaseQuery
{

    public ElectronicFormsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /**
     * Whether an active electronic form is set up for the service line type, for the branch or
     * for every branch (no branch code).
     */
    public boolean formsExistFor(int serviceLineTypeID, String branchCode)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM ElectronicForms WHERE active = 'Y' AND ServiceLineTypeID = @sltid"
            + " AND (BranchCode IS NULL OR BranchCode = @branch)");
        query.addParameter("@sltid", serviceLineTypeID);
        query.addParameter("@branch", branchCode);
        Integer count = _db.execIntScalar(query);
        return count != null && count > 0;
    }
}
