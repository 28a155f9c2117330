/*
 * Holds one read-only row describing a functional score band for visit utilization. The row has a
 * description, an active flag, minimum and maximum visit counts and a therapy maximum, all fixed
 * at construction and read through plain getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class FunctionalScoreForVisitUtilization extends LWBase
{
    private final Long _ROWID;
    private final Character _active;
    private final String _description;
    private final Integer _id;
    /**
     * The minimum and maximum visit bounds are stored as given; nothing here checks that the
     * minimum is below the maximum or that either is non-null.
     */
    private final Integer _maxvisits;
    private final Integer _minvisits;
    private final Integer _therapymax;
    
    public FunctionalScoreForVisitUtilization(Long ROWID,Character active,String description,Integer id,Integer maxvisits,Integer minvisits,Integer therapymax)
    {
        this._ROWID = ROWID;
        this._active = active;
        this._description = description;
        this._id = id;
        this._maxvisits = maxvisits;
        this._minvisits = minvisits;
        this._therapymax = therapymax;
    }
    
    public Long getROWID(){ return _ROWID; }
    public Character getactive(){ return _active; }
    public String getdescription(){ return _description; }
    public Integer getid(){ return _id; }
    public Integer getmaxvisits(){ return _maxvisits; }
    public Integer getminvisits(){ return _minvisits; }
    public Integer gettherapymax(){ return _therapymax; }
}
