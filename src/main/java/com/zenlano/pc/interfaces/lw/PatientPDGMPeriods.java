/*
 * Holds the HIPPS code and rate period for each of two periods, plus the epiid they belong to, in
 * final fields set once by the constructor. The four @Override getters serve IPatientPDGMPeriods
 * and return the stored values unchanged.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.pc.clientcalendar.pdgm.IPatientPDGMPeriods;

/**
 * The HIPPS codes and rate periods of an episode's two PDGM payment periods.
 */
public final class PatientPDGMPeriods extends LWBase implements IPatientPDGMPeriods
{
    private final Integer _epiid;
    private final String _period1hipps;
    private final Integer _period1rateperiod;
    private final String _period2hipps;
    private final Integer _period2rateperiod;

    /**
     * Accepts null for any argument and stores period 1 and period 2 independently, with no check
     * that both are present.
     */
    public PatientPDGMPeriods(Integer epiid, String period1hipps, Integer period1rateperiod, String period2hipps, Integer period2rateperiod)
    {
        _epiid = epiid;
        _period1hipps = period1hipps;
        _period1rateperiod = period1rateperiod;
        _period2hipps = period2hipps;
        _period2rateperiod = period2rateperiod;
    }

    public Integer getepiid() { return _epiid; }
    @Override public String getPeriod1Hipps() { return _period1hipps; }
    @Override public Integer getPeriod1RatePeriod() { return _period1rateperiod; }
    @Override public String getPeriod2Hipps() { return _period2hipps; }
    @Override public Integer getPeriod2RatePeriod() { return _period2rateperiod; }
}
