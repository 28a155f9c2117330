/*
 * Reports the device's identity, model, brand, display, operating system and runtime, checks
 * compatibility against a minimum version, and can log these facts.
 */
package com.zenlano.interfaces;

/**
 * Facts about the device and its operating system.
 */
public interface IDeviceAPI
{
    long getGooglePlayServicesVersion();
    boolean isDeviceCompatible(int minVersion);
    String getID();
    String getModel();
    String getOSVersion();
    String getOSRelease();
    int getSDKVersion();
    String getBrand();
    String getDisplayType();
    String getRuntimeName();
    String getRuntimeVersion();
    void log();
}
