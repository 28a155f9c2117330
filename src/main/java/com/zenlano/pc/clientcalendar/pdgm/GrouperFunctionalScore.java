/*
 * Functional score levels whose strings are appended to a clinical level to name a GrouperScore.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public enum GrouperFunctionalScore {
    F1("F1"),
    F2("F2"),
    F3("F3");

    public final String functionalScore;

    GrouperFunctionalScore(String functionalScore){
        this.functionalScore = functionalScore;
    }
}
