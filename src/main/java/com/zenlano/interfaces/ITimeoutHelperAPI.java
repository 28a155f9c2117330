/*
 * Controls an inactivity timeout that can be initialized, started, reset, cancelled, retimed, and
 * made to show a lock screen.
 */
package com.zenlano.interfaces;

public interface ITimeoutHelperAPI {

    void cancel();

    void intializeTimeoutService(String loginIntent,String lockScreenIntent, int timeout, boolean isTimeOutLoginFeatureEnabled);
    String getTimeoutLoginIntent();
    void reset();
    void start();
    void resetTimeoutValue(int newValue);
    void showLockScreen();
}
