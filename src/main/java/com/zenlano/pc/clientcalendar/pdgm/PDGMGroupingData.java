package com.zenlano.pc.clientcalendar.pdgm;

/**
 * The functional score thresholds of a clinical grouping: a score from getLow is low, from getMed
 * medium and from getHigh high.
 */
public interface PDGMGroupingData
{
    int getLow();
    int getMed();
    int getHigh();
}
