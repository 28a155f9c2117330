package com.zenlano.interfaces;

import com.zenlano.interfaces.ILocationAPI.LocationProviderType;

/**
 * Result of a location reading: a position with its accuracy, or the error that stopped it.
 */
public class LocationReading
{
    public final LocationProviderType Provider;
    public final double Latitude;
    public final double Longitude;
    /**
     * Accuracy radius in meters.
     */
    public final float Accuracy;
    /**
     * When the reading was asked for.
     */
    public final HDateTime RequestStart;
    /**
     * When the position was fixed (null for a failed reading).
     */
    public final HDateTime Timestamp;
    /**
     * Why the reading failed (null for a valid reading).
     */
    public final String ErrorMessage;

    public LocationReading(LocationProviderType provider, double latitude, double longitude, float accuracy,
                           HDateTime requestStart, HDateTime timestamp)
    {
        Provider = provider;
        Latitude = latitude;
        Longitude = longitude;
        Accuracy = accuracy;
        RequestStart = requestStart;
        Timestamp = timestamp;
        ErrorMessage = null;
    }

    public LocationReading(String errorMessage, HDateTime requestStart)
    {
        Provider = null;
        Latitude = 0;
        Longitude = 0;
        Accuracy = 0;
        RequestStart = requestStart;
        Timestamp = null;
        ErrorMessage = errorMessage;
    }

    public boolean isValid()
    {
        return ErrorMessage == null;
    }

    @Override
    public String toString()
    {
        if (!isValid())
            return "Location reading failed: " + ErrorMessage;
        return "Location reading " + Provider + ": " + Latitude + ", " + Longitude + " (accuracy " + Accuracy + " m)";
    }
}
