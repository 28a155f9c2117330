/*
 * Fetches visit recommendations for a request and returns a fresh response object on each call.
 * The call reads the "server" config setting and uses it to get a visit-recommendation bearer
 * token. It then posts the request as JSON through VisitRecommendationApi and returns the body on
 * HTTP 200. Failures are told apart by status: a token or I/O failure gives a response with a null
 * status, and a non-200 reply gives FAILED_REQUEST. A null request gives a new response whose
 * status is never set.
 */
package com.zenlano.android.communications.retrofit.controller;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlano.android.communications.retrofit.api.VisitRecommendationApi;
import com.zenlano.android.communications.token.HttpTokenUtils;
import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.android.communications.token.TokenType;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IVisitRecommendationController;
import com.zenlano.interfaces.exceptions.TokenException;
import com.zenlano.interfaces.retrofit.request.VisitRecommendationRequest;
import com.zenlano.interfaces.retrofit.response.VisitRecommendationResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VisitRecommendationController implements IVisitRecommendationController {

    private final String mUserAgent;
    private final String mBaseUrl;
    private final TokenClient mTokenClient;
    private final IApplication mApplication;
    private static final String LOG_TAG = "VisitRecommendationController";

    public VisitRecommendationController(String userAgent, String baseUrl, TokenClient tokenClient, IApplication application) {
        mUserAgent = userAgent;
        mBaseUrl = baseUrl;
        mTokenClient = tokenClient;
        mApplication = application;
    }

    @Override
    public VisitRecommendationResponse getResponse(VisitRecommendationRequest request) {
        return callApi(request);
    }

    /**
     * Every failure surfaces as a TokenException. A null token becomes a TokenException with no
     * cause, and any other exception is wrapped as the cause.
     */
    private String getToken(final String server) throws TokenException {
        String accessToken;
        try {
            URL url = new URL(mTokenClient.getTokenURL(TokenType.VISIT_RECOMMENDATION));
            accessToken = mTokenClient.getAccessToken(TokenType.VISIT_RECOMMENDATION, new HttpTokenUtils(url.openConnection()), server);

            if (accessToken == null) {
                throw new TokenException();
            }
        } catch (TokenException e) {
            // Rethrowing here stops the general catch below from wrapping an existing
            // TokenException a second time.
            throw e;
        } catch (Exception e) {
            throw new TokenException(e);
        }

        return accessToken;
    }

    /**
     * Used only when the server answered with a status code other than 200.
     */
    private VisitRecommendationResponse generateErrorResponse() {
        final VisitRecommendationResponse response = new VisitRecommendationResponse();
        response.setStatus(LibraryResourceString.FAILED_REQUEST.toString());
        return response;
    }
    /**
     * A null status marks a token or connection failure, so callers can tell it apart from the
     * FAILED_REQUEST status of an HTTP rejection.
     */
    private VisitRecommendationResponse generateConnectionErrorResponse() {
        final VisitRecommendationResponse response = new VisitRecommendationResponse();
        response.setStatus(null);
        return response;
    }

    private VisitRecommendationResponse callApi(VisitRecommendationRequest request) {
        if (request == null) {
            return new VisitRecommendationResponse();
        }
        VisitRecommendationResponse body;

        // serializeNulls makes null request fields appear as explicit JSON nulls in the body. No
        // client is set on the builder, so Retrofit uses its default OkHttp client.
        final Gson gson = new GsonBuilder().setLenient().serializeNulls().create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ISettings settings = mApplication.getSettings();
        // The configured server value is passed to the token service along with the token type.
        String server = settings.getValue("server", ISettings.SettingType.CONFIG);

        final String token;
        try {
            token = getToken(server);
        } catch (TokenException e) {
            // A TokenException raised for a null token has no cause, so an empty string is logged
            // in that case.
            Logger.info(LOG_TAG + " failure getting token", e.getCause() == null ? "" 
                    : e.getCause().getLocalizedMessage());
            return generateConnectionErrorResponse();
        }

        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "text/plain");
        headers.put("Content-Type", "application/json-patch+json");
        headers.put("UserAgent", mUserAgent);
        headers.put("Authorization", "Bearer " + token);

       final VisitRecommendationApi service = retrofit.create(VisitRecommendationApi.class);
       final Call<VisitRecommendationResponse> call = service.getResponse(headers, request);

       // This start time lets logServiceCall record the call's duration.
       long callStart = System.currentTimeMillis();

        try {

            final Response<VisitRecommendationResponse> response = call.execute();

            // Only HTTP 200 counts as success here; every other code, including 201, goes to the
            // error branch.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                Logger.logServiceCall(LOG_TAG, mBaseUrl, callStart, response.code());
                body = response.body();
            } else {
                String errorBody = null;
                try {
                    if (response.errorBody() != null) {
                        errorBody = response.errorBody().string();
                    }
                } catch (IOException e) {
                    // An unreadable error body is treated as absent, so logging and the error
                    // response still go ahead.
                    errorBody = null;
                }
                // The error body is a String, so Gson logs it as a quoted, escaped JSON string
                // literal.
                logRequestAndResponse(request, errorBody);
                Logger.logServiceCall(LOG_TAG, mBaseUrl, callStart, response.code());
                return generateErrorResponse();
            }

        } catch (IOException e) {
            logRequestAndResponse(request, null);
            Logger.logServiceCall(LOG_TAG, mBaseUrl, callStart, e);
            return generateConnectionErrorResponse();
        }

        return body;
    }

    /**
     * Logs at verbose level. Serialization failures are logged and swallowed, so logging can never
     * make callApi fail.
     */
    private void logRequestAndResponse(VisitRecommendationRequest request, Object response) {
        final Gson gson = new Gson();
        if (request != null) {
            try {
                String requestJson = gson.toJson(request);

                Logger.verbose(LOG_TAG, "Request: " + requestJson);
            } catch (Exception e) {
                Logger.error(LOG_TAG, "Error converting request to JSON for logging.", e);
            }
        }
        if (response != null) {
            try {
                String responseJson = gson.toJson(response);
                Logger.verbose(LOG_TAG, "Response: " + responseJson);
            } catch (Exception e) {
                Logger.error(LOG_TAG, "Error converting response to JSON for logging.");
            }
        }
    }
}
