package com.zenlano.interfaces;

/**
 * Schedules the periodic check-in of the device with the server.
 */
public interface ICheckInHelperAPI
{
    void cancel();
    void setLastCheckIn(long time);

    /**
     * @param action      the broadcast sent when a check-in is due
     * @param lastCheckin time of the last check-in, in milliseconds
     * @param interval    minutes between check-ins
     */
    void startCheckInService(String action, long lastCheckin, int interval);
}
