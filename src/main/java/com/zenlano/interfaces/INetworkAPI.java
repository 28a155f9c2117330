package com.zenlano.interfaces;

/**
 * State of the device's network connections.
 */
public interface INetworkAPI
{
    /**
     * Whether the device can reach a network, and if not, why.
     */
    enum NetworkState
    {
        Connected,
        NoNetwork,
        AirplaneMode
    }

    boolean areNetworksAvailable();
    boolean isWIFIConnected();
    boolean isCellNetworkConnected();
    NetworkState getNetworkState();
}
