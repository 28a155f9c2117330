package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.FundingSourceQuery;
import com.zenlano.interfaces.IDatabase;

/**
 * CLIA (waived) labs are offered only when a funding source of the current episode bills them.
 */
public final class CLIALabsHelper
{
    private CLIALabsHelper()
    {
    }

    public static boolean cliaLabsAreAvailable(PCState pcstate, IDatabase db)
    {
        return new FundingSourceQuery(db).isCLIABillingEnabled(pcstate.Episode.getEpiID());
    }
}
