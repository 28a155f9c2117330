/*
 * Holds one vital sign type row that can change after construction: the twelve-argument
 * constructor fills all fields without calling updateLWState, the empty constructor leaves them
 * null, and each setter writes its field and then calls updateLWState. The class is not final, so
 * it may be subclassed.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class VitalSignTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _VitalSignTypeId;
    private Integer _ServiceLineTypeID;
    private String _VitalSignCode;
    private String _Description;
    /**
     * DisplayOrder is a nullable Integer; sorting types by it needs a null-aware comparator, since
     * unboxing a null throws NullPointerException.
     */
    private Integer _DisplayOrder;
    /**
     * FieldRequired, IsPediatric, PedsRequired and active are boxed Character flags; compare them
     * with equals, because == on Character objects tests identity.
     */
    private Character _FieldRequired;
    private Character _IsPediatric;
    private Character _PedsRequired;
    /**
     * MinReading and MaxReading are stored as given; neither setter compares them, so a type may
     * hold a Min above its Max or either one null.
     */
    private Double _MinReading;
    private Double _MaxReading;
    private Character _active;

    /**
     * All fields start null, so getters return null until the matching setter runs.
     */
    public VitalSignTypes()
    {
    }

    public VitalSignTypes(Integer ROWID, Integer VitalSignTypeId, Integer ServiceLineTypeID, String VitalSignCode, String Description, Integer DisplayOrder, Character FieldRequired, Character IsPediatric, Character PedsRequired, Double MinReading, Double MaxReading, Character active)
    {
        _ROWID = ROWID;
        _VitalSignTypeId = VitalSignTypeId;
        _ServiceLineTypeID = ServiceLineTypeID;
        _VitalSignCode = VitalSignCode;
        _Description = Description;
        _DisplayOrder = DisplayOrder;
        _FieldRequired = FieldRequired;
        _IsPediatric = IsPediatric;
        _PedsRequired = PedsRequired;
        _MinReading = MinReading;
        _MaxReading = MaxReading;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getVitalSignTypeId() { return _VitalSignTypeId; }
    public void setVitalSignTypeId(Integer value) { _VitalSignTypeId = value; updateLWState(); }
    public Integer getServiceLineTypeID() { return _ServiceLineTypeID; }
    public void setServiceLineTypeID(Integer value) { _ServiceLineTypeID = value; updateLWState(); }
    public String getVitalSignCode() { return _VitalSignCode; }
    public void setVitalSignCode(String value) { _VitalSignCode = value; updateLWState(); }
    public String getDescription() { return _Description; }
    public void setDescription(String value) { _Description = value; updateLWState(); }
    public Integer getDisplayOrder() { return _DisplayOrder; }
    public void setDisplayOrder(Integer value) { _DisplayOrder = value; updateLWState(); }
    public Character getFieldRequired() { return _FieldRequired; }
    public void setFieldRequired(Character value) { _FieldRequired = value; updateLWState(); }
    public Character getIsPediatric() { return _IsPediatric; }
    public void setIsPediatric(Character value) { _IsPediatric = value; updateLWState(); }
    public Character getPedsRequired() { return _PedsRequired; }
    public void setPedsRequired(Character value) { _PedsRequired = value; updateLWState(); }
    public Double getMinReading() { return _MinReading; }
    public void setMinReading(Double value) { _MinReading = value; updateLWState(); }
    public Double getMaxReading() { return _MaxReading; }
    public void setMaxReading(Double value) { _MaxReading = value; updateLWState(); }
    public Character getactive() { return _active; }
    public void setactive(Character value) { _active = value; updateLWState(); }
}
