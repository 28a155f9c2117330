package com.zenlano.android.communications.retrofit.api;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The EVV service: one voice-signature file a call, as the raw request body.
 */
public interface EvvApi {
    @POST("Files")
    Call<String> sendFile(@HeaderMap Map<String, String> headers, @Query("fileName") String fileName, @Body RequestBody file);
}
