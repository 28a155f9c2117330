/*
 * Answers whether the episode's branch is HIU by reading the isHIU column of its Demographics row
 * through the database taken from the given data source.
 */
package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;

/**
 * Whether an episode's branch is an HIU branch, one that works to the minute.
 */
public class HIUDataSource extends BaseDataSource
{
    private final int _epiid;

    public HIUDataSource(BaseDataSource dataSource, int epiid)
    {
        super(dataSource);
        _epiid = epiid;
    }

    public boolean isBranchHIU()
    {
        IQuery query = _db.createQuery("SELECT isHIU FROM Demographics WHERE epiid = @epiid");
        query.addParameter("@epiid", _epiid);
        try (IQueryResult result = _db.execSingleResult(query))
        {
            // No row, a null value or any character other than an uppercase Y all give false.
            return result.hasRows() && Character.valueOf('Y').equals(result.getCharAt(0));
        }
    }
}
