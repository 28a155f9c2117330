package com.zenlano.core;

import java.util.TimeZone;

/**
 * Date settings of the whole app.
 */
public final class DateUtils
{
    private DateUtils()
    {
    }

    /**
     * Makes timeZoneId (e.g. "America/Chicago") the zone all dates are read and written in; null
     * or empty keeps the current zone.
     */
    public static void setApplicationTimeZone(String timeZoneId)
    {
        if (!Utilities.isNullOrEmpty(timeZoneId))
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneId));
    }
}
