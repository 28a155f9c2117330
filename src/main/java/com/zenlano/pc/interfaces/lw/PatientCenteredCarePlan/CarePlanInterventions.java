/*
 * Holds one care-plan intervention row with the same shape as the goal and problem rows, plus a
 * wound-related flag that getSubText turns into display text for ISubText. The intervention id and
 * set id are final. Only setROWID calls updateLWState; setText, setSortOrder and setWoundRelated
 * just assign.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.interfaces.ISubText;
import com.zenlano.pc.interfaces.IText;

public final class CarePlanInterventions extends LWBase implements IText, ISubText
{
    private Long _ROWID;
    private final Integer _interventionid;
    private final Integer _setid;
    private String _description;
    /**
     * Kept as a Character rather than a boolean; getSubText converts it with Utilities.toBoolean,
     * and a null flag is passed to that call unchanged.
     */
    private Character _woundRelated;
    private Integer _sortOrder;
    private String _pointCareID;
    
    public CarePlanInterventions(Long cROWID, Integer cinterventionid, Integer csetid, String cdescription, Character cwoundrelated, Integer sortOrder)
    {
        _ROWID = cROWID;
        _interventionid = cinterventionid;
        _setid = csetid;
        _description = cdescription;
        _woundRelated = cwoundrelated;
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
    
    public Integer getInterventionid()
    {
        return _interventionid;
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
        return _interventionid;
    }

    public String getPointCareID() {
        return _pointCareID;
    }

    public void setText(String value)
    {
        _description = value;
    }

    public Character getWoundRelated() {
        return _woundRelated;
    }

    public void setWoundRelated(Character value) {
        _woundRelated = value;
    }

    public String getSubText() {
        // Returns null, not an empty string, when the flag does not convert to true, so callers
        // must handle a missing subtitle.
        return Utilities.toBoolean(this._woundRelated) ? "Wound Related" : null;
    }

 
}
