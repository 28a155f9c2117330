/*
 * Holds one care-plan problem row: a row id, a fixed problem id and set id, description and sort
 * order. Through IText, these are read as getText and getID. Only setROWID calls updateLWState;
 * setText and setSortOrder assign without it.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan;

import com.zenlano.core.LWBase;
import com.zenlano.pc.interfaces.IText;

public final class CarePlanProblems extends LWBase implements IText {

    private Long _ROWID;
    private final Integer _problemid;
    private final Integer _setid;
    private String _description;
    private Integer _sortOrder;
    private String _pointCareID;
    
    public CarePlanProblems(Long cROWID, Integer cproblemid, Integer csetid, String cdescription, Integer sortOrder)
    {
        _ROWID = cROWID;
        _problemid = cproblemid;
        _setid = csetid;
        _description = cdescription;
        _sortOrder = sortOrder;
    }

    public Integer getSortOrder() {
        return _sortOrder;
    }

    public void setSortOrder(Integer newValue) {
        _sortOrder = newValue;
    }
    
    public Long getROWID()
    {
        return _ROWID;
    }
    
    public void setROWID(Long newValue)
    {
        _ROWID = newValue;
        updateLWState();
    }
    
    public Integer getProblemid()
    {
        return _problemid;
    }
    
    public Integer getSetid()
    {
        return _setid;
    }
    
    public void setText(String newValue)
    {
        _description = newValue;
    }

    public String getPointCareID() {
        return _pointCareID;
    }
    public String getText()
    {
        return _description;
    }
    
    /**
     * Returns the same final problem id as getProblemid, which is the identifier IText callers
     * see.
     */
    public Integer getID()
    {
        return _problemid;
    }
}
