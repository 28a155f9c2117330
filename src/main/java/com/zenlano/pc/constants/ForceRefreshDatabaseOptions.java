package com.zenlano.pc.constants;

/**
 * What the sync does about the database refresh: nothing, a full refresh, the selective refresh
 * of its tables, or stop (a forced refresh the user declined).
 */
public enum ForceRefreshDatabaseOptions
{
    NoRefresh,
    Refresh,
    ScheduledSelectiveRefresh,
    Abort
}
