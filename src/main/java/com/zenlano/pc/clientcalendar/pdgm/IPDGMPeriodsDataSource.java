package com.zenlano.pc.clientcalendar.pdgm;

/**
 * Where the PDGM grouper looks up the LUPA threshold of a HIPPS code in a rate period.
 */
public interface IPDGMPeriodsDataSource
{
    Integer getLupaThresholdByHippsAndRatePeriod(String hipps, Integer ratePeriod);
}
