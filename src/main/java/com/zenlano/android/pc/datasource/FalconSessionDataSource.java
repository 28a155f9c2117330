package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.Settings;

/**
 * The settings a sync reads to decide on a database refresh, with the refresh dates as they stood
 * when the sync began.
 */
public class FalconSessionDataSource extends BaseDataSource
{
    private static final HDateTime NEVER = HDateTime.valueOf("01/01/1900");

    private final HDateTime _lastForceDBRefreshEffectiveDate;
    private final HDateTime _forceDBRefreshEffectiveDate;
    private final HDateTime _dbLastFullRefreshDate;
    private final HDateTime _dbLastRenewDate;

    public FalconSessionDataSource(IDatabase db, IApplication application, HDateTime lastForceDBRefreshEffectiveDate,
                                   HDateTime forceDBRefreshEffectiveDate, HDateTime dbLastFullRefreshDate, HDateTime dbLastRenewDate)
    {
        super(db, application);
        _lastForceDBRefreshEffectiveDate = lastForceDBRefreshEffectiveDate;
        _forceDBRefreshEffectiveDate = forceDBRefreshEffectiveDate;
        _dbLastFullRefreshDate = dbLastFullRefreshDate;
        _dbLastRenewDate = dbLastRenewDate;
    }

    /** The date a refresh is forced from; without one, a date before any refresh. */
    public HDateTime getForceDBRefreshEffectiveDate()
    {
        return _forceDBRefreshEffectiveDate == null ? NEVER : _forceDBRefreshEffectiveDate;
    }

    public HDateTime getDBLastFullRefreshDate()
    {
        return _dbLastFullRefreshDate;
    }

    public HDateTime getDBLastRenewDate()
    {
        return _dbLastRenewDate;
    }

    /** The setting as a date: the force refresh dates as they stood when the sync began. */
    public HDateTime getValueAsHDateTime(Settings setting)
    {
        if (setting == Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE)
            return _lastForceDBRefreshEffectiveDate;
        if (setting == Settings.FORCE_DBREFRESH_EFFECTIVE_DATE)
            return _forceDBRefreshEffectiveDate;
        return HDateTime.valueOf(setting.getValue());
    }

    public boolean getValueAsBoolean(Settings setting)
    {
        return setting.getValueAsBoolean();
    }

    public int getValueAsInt(Settings setting)
    {
        return setting.getValueAsInt();
    }

    public String getValue(Settings setting)
    {
        return setting.getValue();
    }
}
