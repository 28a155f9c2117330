/*
 * Episode timing codes; GrouperEngineHelper compares timing ids against value, and description is
 * display text.
 */
package com.zenlano.pc.clientcalendar.pdgm;

public enum EpisodeTiming {
    EARLY(1,"Early"),
    LATER(2,"Later"),
    UNKNOWN(3,"Unknown"),
    NOTAPPLICABLE(4,"Not Applicable");

    public final int value;
    public final String description;

    EpisodeTiming(int v, String desc){
        value=v;
        description=desc;
    }
}
