/*
 * Uploads an EVV file as an octet-stream body to mBaseUrl and reports the outcome through one
 * shared EvvResponse. Each insert first fetches an EVV bearer token from the token client. It then
 * builds a Retrofit instance with scalars and lenient Gson converters and sends the file name and
 * content through EvvApi.sendFile. Status and message are written into mResponse, which insert
 * returns, so every call hands back the same object.
 */
package com.zenlano.android.communications.retrofit.controller;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlano.android.communications.retrofit.api.EvvApi;
import com.zenlano.android.communications.token.HttpTokenUtils;
import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.android.communications.token.TokenType;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IEvvController;
import com.zenlano.interfaces.retrofit.request.EvvRequest;
import com.zenlano.interfaces.retrofit.response.EvvResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class EvvController implements IEvvController{

    private static final String TAG = "EVV service";
    /**
     * This object is created once in the constructor and mutated by every insert. A later call
     * overwrites its status and message, and any earlier caller holding the reference sees the
     * change.
     */
    private EvvResponse mResponse;
    private String mUserAgent;
    private String mBaseUrl;
    private TokenClient mTokenClient;

    public EvvController(String userAgent, String baseUrl, TokenClient tokenClient) {
        mResponse = new EvvResponse();
        mUserAgent = userAgent;
        mBaseUrl = baseUrl;
        mTokenClient = tokenClient;
    }

    @Override
    public EvvResponse insert(EvvRequest request) {
        // For a null request, callApi returns at once and the previous contents of mResponse are
        // returned unchanged.
        callApi(request);
        return mResponse;
    }

    /**
     * On any failure this returns null after writing a failure status and message into mResponse.
     * callApi treats null as the signal to skip the upload.
     */
    private String getToken(String client) {
        String accessToken = null;
        try {
            URL url = new URL(mTokenClient.getTokenURL(TokenType.EVV));
            accessToken = mTokenClient.getAccessToken(TokenType.EVV, new HttpTokenUtils(url.openConnection()), client);
        } catch (Exception e) {
            setErrorResponse("Failure getting token: " + e.getLocalizedMessage());
            Logger.error(TAG, e);
        }

        return accessToken;
    }

    /**
     * Failures use the FAILED_REQUEST resource string as the status and put the detail in the
     * status message.
     */
    private void setErrorResponse(String message) {
        mResponse.setStatus(LibraryResourceString.FAILED_REQUEST.toString());
        mResponse.setStatusMessage(message);
    }

    public OkHttpClient getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    private void callApi(EvvRequest request) {

        if (request == null) {
            return;
        }

        // setLenient lets Gson accept malformed JSON. The scalars converter is registered first,
        // and Retrofit uses the first converter that can handle a type, so String bodies go
        // through scalars.
        final Gson gson = new GsonBuilder().setLenient().create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        final String token = getToken(request.getClient());

        if (token != null) {
            final Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "text/plain");
            headers.put("Content-Type", "application/octet-stream");
            headers.put("UserAgent", mUserAgent);
            headers.put("Authorization", "Bearer " + token);

            final EvvApi service = retrofit.create(EvvApi.class);
            RequestBody requestFile = RequestBody.create(request.getFileContent(), MediaType.parse("application/octet-stream"));
            final Call<String> call = service.sendFile(headers, request.getFileName(), requestFile);

            try {

                final Response<String> response = call.execute();
                // Both HTTP 200 and HTTP 201 count as a successful upload.
                if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                    mResponse.setStatus("OK");
                    mResponse.setStatusMessage("EVV File uploaded successfully");
                } else {
                    // The message is the error body text if there is one; otherwise it is the
                    // status code as a string, for example "500".
                    final String errorMsg = response.errorBody() != null ? response.errorBody().string() : "" + response.code();
                    setErrorResponse(errorMsg);
                }
            } catch (Exception e) {
                // Any exception from execute or from reading the error body is recorded as a
                // failure; its localized message may be null.
                setErrorResponse(e.getLocalizedMessage());
                Logger.error(TAG, e);
            }
        }

    }
}
