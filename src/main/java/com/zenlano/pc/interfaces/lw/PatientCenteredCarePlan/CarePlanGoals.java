/*
 * Holds one care-plan goal row: a row id, a fixed goal id and set id, description text and sort
 * order. Through IText, callers read the description as getText and the goal id as getID. Only
 * setROWID calls the inherited updateLWState; setText and setSortOrderCP change their fields
 * without it.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan;

import com.zenlano.core.LWBase;
import com.zenlano.pc.interfaces.IText;

public final class CarePlanGoals extends LWBase implements IText {

    private Long _ROWID;
    /**
     * Final, so the goal id set by the constructor is what both getGoalid and getID return for the
     * whole life of the object.
     */
    private final Integer _goalid;
    private final Integer _setid;
    private String _description;
    private Integer _sortOrderCP;
    private String _pointCareID;
    
    
    public CarePlanGoals(Long cROWID, Integer cgoalid, Integer csetid, String cdescription, Integer sortOrder)
    {
        _ROWID = cROWID;
        _goalid = cgoalid;
        _setid = csetid;
        _description = cdescription;
        _sortOrderCP = sortOrder;
    }

    public Integer getSortOrderCP() {
        return _sortOrderCP;
    }

    public void setSortOrderCP(Integer _sortOrderCP) {
        this._sortOrderCP = _sortOrderCP;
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
    
    public Integer getGoalid()
    {
        return _goalid;
    }
    
    public Integer getSetid()
    {
        return _setid;
    }
    
    public String getText()
    {
        return _description;
    }
    
    public Integer getID()
    {
        return _goalid;
    }
    
    public void setText(String value)
    {
        _description = value;
    }

    public String getPointCareID() {
        return _pointCareID;
    }

}
