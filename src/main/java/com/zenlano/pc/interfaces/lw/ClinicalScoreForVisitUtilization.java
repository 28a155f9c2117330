/*
 * Holds six final values for one clinical score row, set once by the constructor and read through
 * getters. There are no setters, so updateLWState is never called.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class ClinicalScoreForVisitUtilization extends LWBase
{
    private final Long _ROWID;
    private final Character _active; 
    private final Integer _additionvisits; 
    private final Integer _avgsnvisits; 
    private final String _description; 
    private final Integer _id;

    /**
     * Parameter names differ from the fields: addVisits goes to _additionvisits and avgsnVisits to
     * _avgsnvisits; nothing is checked or defaulted.
     */
    public ClinicalScoreForVisitUtilization(Long ROWID, Character active, Integer addVisits, Integer avgsnVisits, String description, Integer id)
    {
        _ROWID = ROWID;
        _active = active; 
        _additionvisits = addVisits; 
        _avgsnvisits = avgsnVisits; 
        _description = description; 
        _id = id;
    }
    
    public Long getROWID() { return _ROWID; }
    public Character getactive() { return _active;  }
    public Integer getadditionvisits() { return _additionvisits;  }
    public Integer getavgsnvisits() { return _avgsnvisits; }
    public String getdescription() { return _description; }
    public Integer getid() { return _id; }
}
