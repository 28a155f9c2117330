/*
 * Checks PCCheckInHelper's scheduling by reading back the AlarmManager alarms it sets through
 * ShadowAlarmManager. startCheckInService takes a last check-in time in milliseconds and an
 * interval in minutes. The first alarm falls one interval after the last check-in and repeats at
 * that interval. An overdue check-in is scheduled no earlier than now, cancel removes the alarm,
 * and an interval of 0 schedules nothing.
 */
package com.zenlano.android.pc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.zenlano.interfaces.ICheckInHelperAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PCCheckInHelperTest
{
    /**
     * The interval is passed in minutes, but alarms are in milliseconds, so expected values are
     * scaled by this constant.
     */
    private static final long MINUTE = 60_000L;

    private final Application _app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are built afresh for each test, and Robolectric gives each test a new
     * application, so alarms do not carry over between tests.
     */
    private final ShadowAlarmManager _alarms = shadowOf((AlarmManager) _app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void checkInIsScheduledEveryIntervalAfterTheLastOne()
    {
        final ICheckInHelperAPI helper = PCCheckInHelper.initialize(_app);
        // Example: if now is T, the last check-in is at T+5 min, so a 30-minute interval gives a
        // trigger at T+35 min that repeats every 30 min.
        final long last = System.currentTimeMillis() + 5 * MINUTE;

        helper.startCheckInService("DEMO", last, 30);

        final ShadowAlarmManager.ScheduledAlarm alarm = _alarms.getNextScheduledAlarm();
        assertEquals(last + 30 * MINUTE, alarm.triggerAtTime);
        assertEquals(30 * MINUTE, alarm.interval);
        // The alarm's PendingIntent must carry the check-in action and name the receiver class
        // explicitly.
        assertEquals("com.zenlano.application.CheckIn", shadowOf(alarm.operation).getSavedIntent().getAction());
        assertEquals("com.zenlano.android.ui.android.receiver.CheckInReceiver",
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anOverdueCheckInRunsNowAndCancelStopsIt()
    {
        final ICheckInHelperAPI helper = PCCheckInHelper.initialize(_app);
        final long before = System.currentTimeMillis();
        // A last check-in time of 0 is long past, so the check-in is overdue.
        helper.startCheckInService("DEMO", 0, 30);
        assertEquals(1, _alarms.getScheduledAlarms().size());
        // The trigger is compared with a time read before the call rather than matched exactly,
        // because the clock moves during the call.
        assertEquals(true, _alarms.getNextScheduledAlarm().triggerAtTime >= before);

        helper.cancel();
        assertNull(_alarms.getNextScheduledAlarm());
    }

    @Test
    public void noIntervalMeansNoCheckIn()
    {
        // An interval of 0 would make a repeating alarm meaningless, and the helper sets none.
        PCCheckInHelper.initialize(_app).startCheckInService("DEMO", 0, 0);
        assertNull(_alarms.getNextScheduledAlarm());
    }
}
