/*
 * Receives clock and time-zone change broadcasts for the filter createIntentFilter builds, and
 * logs each with the current zone and the time in milliseconds.
 */
package com.zenlano.android.core.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.ISettings;

import java.util.TimeZone;

/**
 * Logs changes of the device clock and time zone.
 */
public class TimeChangeReceiver extends BroadcastReceiver
{
    private final ISettings _settings;

    public TimeChangeReceiver(ISettings settings)
    {
        _settings = settings;
    }

    public static IntentFilter createIntentFilter()
    {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Clearing the default makes TimeZone.getDefault below look the zone up again, so the log
        // shows the new zone rather than one the process had cached.
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()))
            TimeZone.setDefault(null);
        Logger.info("TimeChange", intent.getAction() + " zone=" + TimeZone.getDefault().getID()
                + " now=" + System.currentTimeMillis());
    }
}
