package com.zenlano.android.communications.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The CDN service: the latest app version offered to the server code (reply {"version": "..."}).
 */
public interface ICDNApi {
    @GET("valet/latest")
    Call<JsonObject> getLatestVersion(@Header("ServerCode") String serverCode);
}
