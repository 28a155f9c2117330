/*
 * Declares location services: each provider reports whether it may and can be used, and a reading
 * runs either asynchronously, reporting to a listener with a tag, or blocking until done or timed
 * out. Distances are measured between stored positions.
 */
package com.zenlano.interfaces;

/**
 * Location readings from the device's providers.
 */
public interface ILocationAPI
{
    enum LocationProviderType
    {
        GPS,
        NETWORK
    }

    enum LocationProviderStatus
    {
        NOT_ALLOWED,
        NOT_ENABLED,
        ENABLED
    }

    void stopAllAsync();
    LocationProviderStatus getProviderStatus(LocationProviderType providerType);
    /**
     * Returns a handle whose stop or abort ends the reading early; the tag comes back to the
     * listener with the result.
     */
    ILocationReadingRequest startAsyncLocationReading(long timeoutMS, float desiredAccuracyMeters, float requiredAccuracyMeters,
                                                      LocationProviderType provider, ILocationReadingListener listener, Object tag);

    /**
     * Takes a reading and waits for it (at most timeoutMS).
     */
    LocationReading getLocationReading(long timeoutMS, float desiredAccuracyMeters, float requiredAccuracyMeters,
                                       LocationProviderType provider);
    boolean isTakingGPSReading();
    boolean isTakingGPSReading(Object tag);
    double getDistanceInMiles(IGPSLocation from, IGPSLocation to);
    double getDistanceInMeters(IGPSLocation from, IGPSLocation to);
}
