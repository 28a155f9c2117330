package com.zenlano.interfaces;

/**
 * Told when an alarm it registered for goes off.
 */
public interface IAlarmNotificationListener
{
    enum AlarmType
    {
        LOCALDATE_CHANGED
    }

    void onAlarmNotification(AlarmType alarmType, Object obj);
}
