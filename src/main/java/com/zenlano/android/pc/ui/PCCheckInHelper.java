/*
 * Keeps the server code, the interval in minutes and the last check-in time, and turns them into
 * one repeating alarm. startCheckInService sets all three and schedules. setLastCheckIn
 * reschedules only once an interval is set. cancel() removes the alarm. Because pendingIntent()
 * always builds the same broadcast with request code 0, cancel() and schedule() act on one alarm.
 */
package com.zenlano.android.pc.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.ICheckInHelperAPI;
import com.zenlano.interfaces.constants.HCHBBroadcastAction;

/**
 * Schedules the periodic device check-in: an alarm that sends the check-in broadcast to the
 * check-in receiver every interval (minutes), the first one an interval after the last check-in.
 */
public final class PCCheckInHelper implements ICheckInHelperAPI
{
    private static final String RECEIVER = "com.zenlano.android.ui.android.receiver.CheckInReceiver";
    private static final long MINUTE = 60_000L;

    private final Context _context;
    private String _serverCode;
    private int _intervalMinutes = 0;
    private long _lastCheckIn = 0;

    private PCCheckInHelper(Context context)
    {
        _context = context;
    }

    public static ICheckInHelperAPI initialize(Context context)
    {
        // The application context is kept when there is one, so the helper does not hold on to a
        // passed activity.
        return new PCCheckInHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    @Override
    public void startCheckInService(String serverCode, long lastCheckin, int interval)
    {
        _serverCode = serverCode;
        _lastCheckIn = lastCheckin;
        _intervalMinutes = interval;
        schedule();
    }

    @Override
    public void setLastCheckIn(long time)
    {
        _lastCheckIn = time;
        // An interval of 0 means check-in was never started or is off, so only the time is stored.
        if (_intervalMinutes > 0)
            schedule();
    }

    @Override
    public void cancel()
    {
        final AlarmManager alarms = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null)
            alarms.cancel(pendingIntent());
    }

    private void schedule()
    {
        // Cancelling first leaves at most one repeating alarm, and none when the interval is 0 or
        // below.
        cancel();
        if (_intervalMinutes <= 0)
        {
            Logger.info("CheckIn", "No check-in interval; device check-in is off.");
            return;
        }
        final AlarmManager alarms = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        if (alarms == null)
            return;
        final long interval = _intervalMinutes * MINUTE;
        // First alarm: with a 30-minute interval and a last check-in at T, now = T+10 min gives
        // T+30 min. Now = T+45 min gives now, so the start is never in the past.
        final long first = Math.max(System.currentTimeMillis(), _lastCheckIn + interval);
        // Inexact repeating, so the system may shift each delivery. RTC_WAKEUP uses wall-clock
        // time and wakes the device.
        alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, first, interval, pendingIntent());
        Logger.info("CheckIn", "Device check-in for " + _serverCode + " every " + _intervalMinutes + " min");
    }

    private PendingIntent pendingIntent()
    {
        // The explicit component sends the broadcast only to that receiver class in this package.
        final Intent intent = new Intent(HCHBBroadcastAction.BroadcastCheckIn.Name)
                .setComponent(new ComponentName(_context.getPackageName(), RECEIVER));
        return PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
