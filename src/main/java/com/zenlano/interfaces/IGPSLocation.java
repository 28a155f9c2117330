package com.zenlano.interfaces;

/**
 * A stored position in degrees.
 */
public interface IGPSLocation
{
    void setLatitude(double latitude);
    void setLongitude(double longitude);
    double getLatitude();
    double getLongitude();
    boolean isValid();
}
