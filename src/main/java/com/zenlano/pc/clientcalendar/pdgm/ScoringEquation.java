/*
 * Names the scoring equations, each with a display description and a numeric value that runs from
 * 0 to 4 in declaration order; no lookup by value is provided.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public enum ScoringEquation
{
    NOT_APPLICABLE(0, "Not Applicable"),
    EARLY_LOW(1, "Early, Low Therapy"),
    EARLY_HIGH(2, "Early, High Therapy"),
    LATER_LOW(3, "Later, Low Therapy"),
    LATER_HIGH(4, "Later, High Therapy"),
    ;

    public final int value;
    public final String description;

    private ScoringEquation(int valueIn, String descriptionIn)
    {
        this.value = valueIn;
        this.description = descriptionIn;
    }
}
