package com.zenlano.interfaces;

/**
 * The device's phone service.
 */
public interface ITelephonyAPI
{
    String getNetworkOperatorName();
    void log();
}
