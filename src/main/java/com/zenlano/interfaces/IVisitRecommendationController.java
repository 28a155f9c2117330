package com.zenlano.interfaces;

import com.zenlano.interfaces.retrofit.request.VisitRecommendationRequest;
import com.zenlano.interfaces.retrofit.response.VisitRecommendationResponse;

/**
 * Asks the visit recommendation service which visits to plan for an assessment.
 */
public interface IVisitRecommendationController
{
    VisitRecommendationResponse getResponse(VisitRecommendationRequest request);
}
