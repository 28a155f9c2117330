package com.zenlano.pc.clientcalendar.pdgm;

/**
 * The HIPPS code and the rate period of each of the two 30-day payment periods of a PDGM episode.
 */
public interface IPatientPDGMPeriods
{
    String getPeriod1Hipps();
    Integer getPeriod1RatePeriod();
    String getPeriod2Hipps();
    Integer getPeriod2RatePeriod();
}
