package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.FundingSourceQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.FundingSource;

/**
 * Claim codes: a visit asks for additional claim codes when a funding source of its episode uses
 * them.
 */
public class ClaimCodesHelper
{
    private final IDatabase _db;
    private final PCState _pcstate;

    public ClaimCodesHelper(IDatabase db, PCState pcstate)
    {
        _db = db;
        _pcstate = pcstate;
    }

    public boolean hasPossibleClaimCodes()
    {
        for (FundingSource fundingSource : new FundingSourceQuery(_db).loadByFundingSourceEpiid(_pcstate.Episode.getEpiID()))
        {
            Character useClaimCodes = fundingSource.getuseadditionalclaimcodes();
            if (useClaimCodes != null && useClaimCodes == 'Y')
                return true;
        }
        return false;
    }
}
