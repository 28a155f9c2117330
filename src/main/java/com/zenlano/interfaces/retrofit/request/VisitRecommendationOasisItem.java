package com.zenlano.interfaces.retrofit.request;

/**
 * One OASIS item of a visit recommendation request: the item (M0 number) and its answer.
 */
public class VisitRecommendationOasisItem
{
    private final String oasisItem;
    private final String answer;

    public VisitRecommendationOasisItem(String oasisItem, String answer)
    {
        this.oasisItem = oasisItem;
        this.answer = answer;
    }
}
