package com.zenlano.android.communications;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlano.android.communications.dagger.NetworkSubComponentProvider;
import com.zenlano.android.communications.network.ICDNApi;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.ISystemAPI;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Asks the CDN service for the latest app version on a thread of its own, so a slow service
 * can't hold the caller longer than its time limit.
 */
public class ValetUpdateThread extends Thread
{
    private static final String LOG_TAG = "Valet";

    @Inject
    ICDNApi icdnApi;

    private final String _serverCode;
    private volatile String _latestVersion;

    private ValetUpdateThread(String serverCode)
    {
        super("Valet Update Thread");
        _serverCode = serverCode;
        setDaemon(true);
    }

    /**
     * @param auth the server code with its application suffix
     * @param timeoutSeconds how long to wait for the service
     * @return the latest version, or null when the service didn't answer in time
     */
    public static String getLatestVersion(ISystemAPI system, String auth, int timeoutSeconds) throws InterruptedException
    {
        ValetUpdateThread thread = new ValetUpdateThread(auth);
        ((NetworkSubComponentProvider) system.RunningApplication()).provideNetworkSubComponent().inject(thread);
        thread.start();
        thread.join(timeoutSeconds * 1000L);
        return thread._latestVersion;
    }

    @Override
    public void run()
    {
        try {
            Response<JsonObject> response = icdnApi.getLatestVersion(_serverCode).execute();
            JsonObject body = response.body();
            JsonElement version = (response.isSuccessful() && body != null) ? body.get("version") : null;
            if (version != null && !version.isJsonNull())
                _latestVersion = version.getAsString();
            else
                Logger.warning(LOG_TAG, "No latest version from the CDN service (HTTP " + response.code() + ").");
        } catch (Exception e) {
            Logger.warning(LOG_TAG, e);
        }
    }
}
