package com.zenlano.interfaces.retrofit.response;

/**
 * The visit recommendation service's reply (Gson reads it from JSON). A null status means the
 * service could not be reached; the failed-request text means it refused the request.
 */
public class VisitRecommendationResponse
{
    private String status;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
