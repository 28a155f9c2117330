/*
 * Clinical score levels whose strings are joined with a functional level to name a GrouperScore.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public enum GrouperClinicalScore {
    C1("C1"),
    C2("C2"),
    C3("C3");

    public final String clinicalScore;

    GrouperClinicalScore(String clinicalScore){
        this.clinicalScore = clinicalScore;
    }
}
