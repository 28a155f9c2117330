/*
 * Read-only grouping row. Every field is final and set once by the constructor, and each is
 * exposed through a getter with no setter. The class makes no LWBase state calls of its own, so
 * nothing here marks the record changed.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * View only data
 *  
 */
public final class PdgmHipps extends LWBase
{
    private final Long _ROWID;
    private final String _admissionsource;
    private final Double _caseMixWeight;
    private final String _clinicalgrouping;
    private final String _comorbidityAdjustment;
    private final String _functionalImpairmentLevel;
    private final String _hipps;
    private final Integer _lupaThreshold;
    private final Integer _phid;
    private final Integer _rpid;
    private final String _timing;

    /**
     * Stores each argument as given, with no null or range checks. Six of the parameters are
     * Strings and three are Integers, so swapping two of the same type still compiles; keep
     * callers in this order.
     */
    public PdgmHipps(
            Long ROWID, 
            String admissionsource, 
            Double caseMixWeight, 
            String clinicalgrouping, 
            String comorbidityAdjustment, 
            String functionalImpairmentLevel, 
            String hipps, 
            Integer lupaThreshold, 
            Integer phid, 
            Integer rpid, 
            String timing) 
    {
        _ROWID = ROWID;
        _admissionsource = admissionsource;
        _caseMixWeight = caseMixWeight;
        _clinicalgrouping = clinicalgrouping;
        _comorbidityAdjustment = comorbidityAdjustment;
        _functionalImpairmentLevel = functionalImpairmentLevel;
        _hipps = hipps;
        _lupaThreshold = lupaThreshold;
        _phid = phid;
        _rpid = rpid;
        _timing = timing;
    }

    /**
     * The row ID is a Long here, so callers that use Integer row IDs elsewhere must convert.
     */
    public Long getROWID() 
    {
        return _ROWID;
    }

    public String getAdmissionsource()
    {
        return _admissionsource;
    }

    /**
     * The weight is a boxed Double and may be null if the constructor received null, so unboxing
     * it in arithmetic needs a check.
     */
    public Double getCaseMixWeight() 
    {
        return _caseMixWeight;
    }

    public String getClinicalgrouping() 
    {
        return _clinicalgrouping;
    }

    public String getComorbidityAdjustment() 
    {
        return _comorbidityAdjustment;
    }

    public String getFunctionalImpairmentLevel() 
    {
        return _functionalImpairmentLevel;
    }

    public String getHipps() 
    {
        return _hipps;
    }

    /**
     * Boxed and unchecked, so null is possible if the source row had none.
     */
    public Integer getLupaThreshold()
    {
        return _lupaThreshold;
    }

    public Integer getPhid() 
    {
        return _phid;
    }

    public Integer getRpid() 
    {
        return _rpid;
    }

    public String getTiming() 
    {
        return _timing;
    }

}
