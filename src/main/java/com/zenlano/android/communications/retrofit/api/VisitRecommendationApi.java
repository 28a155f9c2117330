/*
 * Retrofit interface with one POST to Recommendations; callers supply all headers as a per-call
 * map, and Retrofit's configured converter serializes the request object as the body.
 */
package com.zenlano.android.communications.retrofit.api;

import com.zenlano.interfaces.retrofit.request.VisitRecommendationRequest;
import com.zenlano.interfaces.retrofit.response.VisitRecommendationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The visit recommendation service.
 */
public interface VisitRecommendationApi {
    @POST("Recommendations")
    Call<VisitRecommendationResponse> getResponse(@HeaderMap Map<String, String> headers, @Body VisitRecommendationRequest request);
}
