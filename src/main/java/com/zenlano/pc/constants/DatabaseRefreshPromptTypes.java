package com.zenlano.pc.constants;

/**
 * What the database refresh settings ask of the next sync.
 */
public enum DatabaseRefreshPromptTypes
{
    NoRefresh,
    PromptForRefresh,
    ForceRefresh,
    ScheduledSelectiveRefresh
}
