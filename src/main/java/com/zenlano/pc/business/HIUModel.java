package com.zenlano.pc.business;

import com.zenlano.android.pc.datasource.HIUDataSource;
import com.zenlano.interfaces.HDateTime;

/**
 * The current date and time as an episode's branch counts it: to the minute for an HIU branch,
 * else by the day (today at midnight).
 */
public class HIUModel
{
    private final HIUDataSource _dataSource;

    public HIUModel(HIUDataSource dataSource)
    {
        _dataSource = dataSource;
    }

    public HDateTime getCurrentDateTime()
    {
        final HDateTime now = new HDateTime();
        return _dataSource.isBranchHIU() ? now : now.setTimePartZero();
    }
}
