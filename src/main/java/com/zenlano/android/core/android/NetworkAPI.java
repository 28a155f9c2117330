/*
 * Answers connectivity questions from the network the system reports as active, through one
 * process-wide instance made by getInstance. Each query asks ConnectivityManager afresh, so
 * nothing about the network is cached. getNetworkState combines the active network with the
 * airplane mode setting.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.zenlano.interfaces.INetworkAPI;

/**
 * Network connectivity of the device; one instance per process.
 */
public class NetworkAPI implements INetworkAPI
{
    private static NetworkAPI _instance;

    private final Context _context;

    private NetworkAPI(Context context)
    {
        _context = context;
    }

    public static synchronized NetworkAPI getInstance(Context context)
    {
        // Only the first call's context is kept, and later calls return that instance whatever
        // context they pass. The application context is preferred because it lives as long as the
        // process.
        if (_instance == null)
            _instance = new NetworkAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return _instance;
    }

    @Override
    public boolean areNetworksAvailable()
    {
        final NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    @Override
    public boolean isWIFIConnected()
    {
        final NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public boolean isCellNetworkConnected()
    {
        final NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public NetworkState getNetworkState()
    {
        if (areNetworksAvailable())
            return NetworkState.Connected;
        // Reached only with no connected network: a nonzero setting gives AirplaneMode, otherwise
        // NoNetwork. Airplane mode with WiFi turned back on and connected gives Connected, because
        // that check runs first.
        final boolean airplane = Settings.Global.getInt(_context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        return airplane ? NetworkState.AirplaneMode : NetworkState.NoNetwork;
    }

    private NetworkInfo activeNetwork()
    {
        final ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
