package com.zenlano.core;

import android.os.Handler;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IAlarmNotificationListener;

/**
 * Tells a listener, on the business thread, when the local date has changed (at midnight, or
 * when the clock or time zone moves the date). It looks at the date at each midnight and at least
 * hourly while resumed, and at once on resume. The new date is passed as the notification's
 * object.
 */
public class HAlarmLocalDateChange
{
    private static final long MAX_CHECK_INTERVAL_MS = 60L * 60 * 1000;

    private final IAlarmNotificationListener _listener;
    private final BusinessThread _businessThread;
    private Handler _handler;
    private HDateTime _lastDate = new HDateTime().setTimePartZero();
    private boolean _running = false;

    private final Runnable _check = new Runnable()
    {
        @Override
        public void run()
        {
            checkDate();
        }
    };

    public HAlarmLocalDateChange(IAlarmNotificationListener listener, BusinessThread businessThread)
    {
        _listener = listener;
        _businessThread = businessThread;
    }

    /**
     * Starts watching; a date change while paused is reported now.
     */
    public synchronized void resume()
    {
        if (_running)
            return;
        _running = true;
        if (_handler == null)
            _handler = new Handler(_businessThread.getLooper());
        _handler.post(_check);
    }

    public synchronized void pause()
    {
        _running = false;
        if (_handler != null)
            _handler.removeCallbacks(_check);
    }

    private void checkDate()
    {
        HDateTime today = new HDateTime().setTimePartZero();
        boolean changed;
        synchronized (this)
        {
            if (!_running)
                return;
            changed = !today.equals(_lastDate);
            _lastDate = today;
            long untilMidnight = today.add(java.util.Calendar.DAY_OF_MONTH, 1).getTime() - System.currentTimeMillis();
            _handler.postDelayed(_check, Math.max(1000L, Math.min(untilMidnight + 1000L, MAX_CHECK_INTERVAL_MS)));
        }
        if (changed)
            _listener.onAlarmNotification(IAlarmNotificationListener.AlarmType.LOCALDATE_CHANGED, today);
    }
}
