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

    /** Items are equal when item and answer are: the request lists each pair once. */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof VisitRecommendationOasisItem))
            return false;
        VisitRecommendationOasisItem item = (VisitRecommendationOasisItem) other;
        return java.util.Objects.equals(oasisItem, item.oasisItem) && java.util.Objects.equals(answer, item.answer);
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(oasisItem, answer);
    }
}
